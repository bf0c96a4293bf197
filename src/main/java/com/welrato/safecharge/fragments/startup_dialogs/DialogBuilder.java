/*
 * Package-private contract for supplying a BaseDialogFragment to show.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import com.welrato.safecharge.fragments.base.BaseDialogFragment;

interface DialogBuilder {
    BaseDialogFragment getDialog();
}
