/*
 * A Runnable tied to an enclosing FragmentManagerImpl$3 instance. When run, it acts only if the
 * captured fragment's u() returns non-null: it passes null to w1, then hands the fragment back to
 * the enclosing manager with an int read from the fragment and fixed zero and false arguments.
 */
package androidx.fragment.app;

class FragmentManagerImplClosure3x1 implements Runnable {
  final FragmentManagerImpl$3 this$1;
  
  FragmentManagerImplClosure3x1(FragmentManagerImpl$3 paramFragmentManagerImpl$3) {
    this.this$1 = paramFragmentManagerImpl$3;
  }
  
  @Override
  public void run() {
    if (this.this$1.val$b.u() != null) {
      this.this$1.val$b.w1(null);
      FragmentManagerImpl fragmentManagerImpl = this.this$1.this$0;
      Fragment fragment = this.this$1.val$b;
      int i = fragment.R();
      fragmentManagerImpl.U0(fragment, i, 0, 0, false);
    } 
  }
}
