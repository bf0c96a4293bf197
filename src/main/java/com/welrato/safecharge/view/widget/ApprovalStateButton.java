/*
 * A ViewFlipper that shows one child view for each approval state. It inflates its layout into
 * itself, and a fixed map turns each state into the index of the child to display. Changing state
 * can slide the views in or out. The slide direction depends on whether the new state is the
 * current state's next state.
 */
package com.welrato.safecharge.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.creditcard.ApprovalState;

import java.util.HashMap;
import java.util.Map;

public class ApprovalStateButton extends ViewFlipper {

    private ApprovalState state;
    /**
     * The inflated layout must keep its children in this order: UNKNOWN first, APPROVED second,
     * DENIED third. Any state missing from the map yields null, which cannot be unboxed into an
     * index.
     */
    private Map<ApprovalState, Integer> childIndexByState = new HashMap<ApprovalState, Integer>() {
        {
            put(ApprovalState.UNKNOWN, 0);
            put(ApprovalState.APPROVED, 1);
            put(ApprovalState.DENIED, 2);
        }
    };

    public  ApprovalStateButton (Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_approval_state_button, this);
        // Setting the state here makes sure state is non-null before setStateAnimated reads it.
        setState(ApprovalState.UNKNOWN);
        // With this set to false, the first child appears without an animation.
        setAnimateFirstView(false);
    }

    public void setStateAnimated(ApprovalState state, boolean animated) {
        if (animated) {
            // When the target equals the current state's getNextState(), the move counts as
            // forward and uses the right-side animations. Any other target, including the current
            // state, uses the left-side ones.
            boolean goingFwd = this.state.getNextState().equals(state);
            setInAnimation(getContext(), goingFwd? R.anim.right_in : R.anim.left_in);
            setOutAnimation(getContext(), goingFwd? R.anim.right_out : R.anim.left_out);
        } else {
            setInAnimation(null);
            setOutAnimation(null);
        }
        this.state = state;
        setDisplayedChild(childIndexByState.get(state));
    }
    public ApprovalState getState() {
        return state;
    }

    public void setState(ApprovalState state) {
        this.state = state;
        // The animations are cleared here, so this change and any later flip run without animation
        // until setStateAnimated sets them again.
        setInAnimation(null);
        setOutAnimation(null);
        setDisplayedChild(childIndexByState.get(state));
    }


}
