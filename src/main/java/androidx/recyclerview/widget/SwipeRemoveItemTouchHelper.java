package androidx.recyclerview.widget;

/**
 * The app's swipe-to-remove touch helper (kept in the RecyclerView package as the app's copy of
 * {@link ItemTouchHelper}); it works as ItemTouchHelper with its own {@link Callback} type.
 */
public class SwipeRemoveItemTouchHelper extends ItemTouchHelper {

    public SwipeRemoveItemTouchHelper(Callback callback) {
        super(callback);
    }

    /**
     * Callback of a {@link SwipeRemoveItemTouchHelper}.
     */
    public abstract static class Callback extends ItemTouchHelper.Callback {
    }
}
