/*
 * Builds menu dialogs anchored to the bottom of the screen, one for share targets and one for
 * choosing camera or album. Each builder inflates its layout and wires every item so that a tap
 * reports that item's view id to the caller's MenuSelected and then dismisses the dialog. It then
 * pins the window to the bottom and hands off to showDialog, which makes the dialog cancelable by
 * an outside touch and shows it. The dialog is already showing when it is returned.
 */
package com.talvovia.patient.widget;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvovia.patient.R;

/**
 * 弹出窗工具
 *
 */
public class PopUpWindow {

    /**
     * Receives the view id of the tapped item, such as R.id.tvCamera; Cancel is reported as well,
     * so callers must tell it apart from a real choice.
     */
    public interface MenuSelected {
        public void onClick(int resId);
    }

    public static Dialog shareMenu(Context context, final MenuSelected menuSelected) {
        final Dialog dlg = new Dialog(context, R.style.ShareMenu);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.dialog_share, null);
        // A minimum width larger than any screen makes the menu stretch across the full width of
        // the dialog.
        layout.setMinimumWidth(10000);

        TextView tvFriend = (TextView) layout.findViewById(R.id.tvFriend);
        TextView tvWeixin = (TextView) layout.findViewById(R.id.tvWeixin);
        TextView tvQqfriend = (TextView) layout.findViewById(R.id.tvQqfriend);
        TextView tvQqzone = (TextView) layout.findViewById(R.id.tvQqzone);
        TextView tvSina = (TextView) layout.findViewById(R.id.tvSina);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tvCancel);

        // The callback runs before dismiss, so it sees the dialog still open; every item handler
        // below follows the same pattern.
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.onClick(R.id.tvFriend);
                dlg.dismiss();
            }
        });
        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.onClick(R.id.tvWeixin);
                dlg.dismiss();
            }
        });
        tvQqfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.onClick(R.id.tvQqfriend);
                dlg.dismiss();
            }
        });
        tvQqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.onClick(R.id.tvQqzone);
                dlg.dismiss();
            }
        });
        tvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.onClick(R.id.tvSina);
                dlg.dismiss();
            }
        });
        // Cancel goes through the callback like the other items, unlike closing by an outside
        // touch, which never reaches menuSelected.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.onClick(R.id.tvCancel);
                dlg.dismiss();
            }
        });

        // Zero offsets and bottom gravity place the menu flush against the bottom edge of the
        // screen.
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.BOTTOM;

        showDialog(dlg, lp, layout);

        return dlg;
    }

    public static Dialog photoMenu(Context context, final MenuSelected menuSelected) {
        final Dialog dlg = new Dialog(context, R.style.PhotoMenu);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.photo_menu, null);
        // Same full-width stretch as the share menu.
        layout.setMinimumWidth(10000);

        TextView tvCamera = (TextView) layout.findViewById(R.id.tvCamera);
        TextView tvAlbum = (TextView) layout.findViewById(R.id.tvAlbum);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tvCancel);

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.onClick(R.id.tvCamera);
                dlg.dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.onClick(R.id.tvAlbum);
                dlg.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.onClick(R.id.tvCancel);
                dlg.dismiss();
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.BOTTOM;

        showDialog(dlg, lp, layout);

        return dlg;
    }

    /**
     * Shared final step of both builders: applies the prepared attributes, then sets the content
     * and shows, so the window is configured before it appears.
     */
    private static void showDialog(Dialog dlg, WindowManager.LayoutParams lp, View layout) {
        dlg.onWindowAttributesChanged(lp);
        // Touching outside cancels the dialog; the cancel listener dismisses it without notifying
        // any MenuSelected.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        dlg.setContentView(layout);
        // The returned dialog is already visible; callers only need to keep it if they want to
        // dismiss it early.
        dlg.show();
    }
}
