/*
 * Builds the shared layout of an account dialog and routes every way of closing it to
 * onCancelClicked. onCreate binds the views, hides the action button and wires the close button;
 * subclasses fill the views through the getters. Touches on the whole view go to TouchListener and
 * to a gesture detector whose GestureListener is given this activity. A tap runs DismissFunction.
 * onDismiss slides the view up, and the end of that animation calls finishDismissAnimation.
 */
package com.yandex.passport.internal.views.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.yandex.passport.R;
import com.yandex.passport.a.t.dialogs.DismissAnimatorListener;
import com.yandex.passport.a.t.dialogs.DismissFunction;
import com.yandex.passport.a.t.dialogs.GestureListener;
import com.yandex.passport.a.t.dialogs.TouchListener;

/**
 * The base of the library's small dialogs about an account (a relogin request, the account signed
 * in automatically): the account's picture, a title, its e-mail, a message and an action, closed by
 * its close button or back, or swiped or tapped away (with an animation, then closed as a cancel).
 */
public abstract class BaseActivity extends com.yandex.passport.internal.ui.BaseActivity {
    private View contentView;
    private GestureDetectorCompat gestureHolder;
    private View mainContainer;
    private ImageView avatarView;
    private TextView titleView;
    private TextView emailView;
    private TextView messageView;
    private Button actionButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class has already finished the screen, no views are bound, and the getters
        // return null for that instance.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.passport_activity_account_dialog);
        // The layout's root is the first child of the content frame; it is the view that is
        // touched and slid away.
        contentView = ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        gestureHolder = new GestureDetectorCompat(this, new GestureListener(this));
        contentView.setOnTouchListener(new TouchListener(this));
        mainContainer = findViewById(R.id.layout_main_container);
        avatarView = findViewById(R.id.image_avatar);
        titleView = findViewById(R.id.text_title);
        emailView = findViewById(R.id.text_email);
        messageView = findViewById(R.id.text_message);
        actionButton = findViewById(R.id.button_action);
        // Hidden until a subclass shows it.
        actionButton.setVisibility(View.GONE);
        findViewById(R.id.button_close).setOnClickListener(view -> onCancelClicked());
    }

    /**
     * The dialog's whole view: the touches that its buttons don't take reach the gesture holder.
     */
    public View getContentView() {
        return contentView;
    }

    public static GestureDetectorCompat getGestureHolder(BaseActivity activity) {
        return activity.gestureHolder;
    }

    /**
     * A tap beside the buttons dismisses the dialog, as a swipe does.
     */
    public void onTap() {
        new DismissFunction(this).invoke();
    }

    /**
     * Slides the dialog away; it closes as a cancel once the animation ends.
     */
    public void onDismiss() {
        // Moving up by its own height puts the view fully above where it started; a 600 px view
        // ends at an offset of -600.
        contentView.animate().translationY(-contentView.getHeight())
                .setListener(new DismissAnimatorListener(this));
    }

    public static void finishDismissAnimation(BaseActivity activity) {
        // Closing after the animation counts as a cancel, so a subclass that overrides
        // onCancelClicked sees these dismissals too.
        activity.onCancelClicked();
    }

    public View getMainContainer() {
        return mainContainer;
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getEmailView() {
        return emailView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getActionButton() {
        return actionButton;
    }

    /**
     * The action button: by default the dialog has none.
     */
    public void onLoginClicked() {
    }

    public void onCancelClicked() {
        dismiss();
    }

    /**
     * Closes the dialog without an animation of its own.
     */
    public void dismiss() {
        finish();
        // Zero for both animations turns off the window's exit transition, so the dialog vanishes
        // at once after any slide.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back skips the default handling and closes the dialog as a cancel.
        onCancelClicked();
    }
}
