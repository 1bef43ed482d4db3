/*
 * Stand-in helper shared by the ad service stand-ins in stubs/: the plain ad they draw, a blue
 * label that can be tapped and a "Close" button.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlainAdView {
    private PlainAdView() {
    }

    public static View create(Context context, String label, Runnable onTap, Runnable onClose) {
        return create(context, label, onTap, onClose, false);
    }

    /**
     * Shows the ad over the whole activity; its close button takes it away before onClose runs.
     */
    public static void showFullScreen(Activity activity, String label, Runnable onTap, Runnable onClose) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(create(activity, label, onTap, onClose, true),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static View create(Context context, String label, Runnable onTap, Runnable onClose, boolean removeOnClose) {
        FrameLayout root = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText(label);
        body.setTextColor(Color.WHITE);
        body.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        body.setGravity(Gravity.CENTER);
        body.setPadding(48, 48, 48, 48);
        body.setOnClickListener(v -> onTap.run());
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (removeOnClose) {
                remove(root);
            }
            onClose.run();
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }
}
