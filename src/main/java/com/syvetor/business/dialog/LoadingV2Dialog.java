/*
 * A loading dialog that tapping outside cannot close. It shows either its progress view or an
 * image loaded with Glide, and never both at once.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * The loading dialog a page shows while it works: a spinner, or the image the page names.
 */
public class LoadingV2Dialog extends LayoutDialog {

    private final ImageView imageView;
    private final View progressView;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.layout.business_dialog_loading_v2);
        setCanceledOnTouchOutside(false);
        imageView = contentView.findViewById(R.id.loading_image);
        progressView = contentView.findViewById(R.id.loading_progress);
    }

    public void setImageUrl(String url) {
        // A null or empty URL brings back the progress view, so calling this with nothing undoes
        // an earlier image.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            return;
        }
        progressView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Glide loads the image asynchronously, so it appears once it has been fetched.
        Glide.with(getContext()).load(url).into(imageView);
    }
}
