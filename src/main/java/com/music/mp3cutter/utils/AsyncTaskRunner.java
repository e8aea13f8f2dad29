package com.music.mp3cutter.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.music.mp3cutter.R;
import com.music.mp3cutter.databinding.LayoutDialogSoundBinding;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a background thread and onPostExecute on the main thread, optionally
 * showing the processing dialog with a message while it runs.
 */
public abstract class AsyncTaskRunner<Params, Result> {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private Dialog progressDialog;

    public AsyncTaskRunner(Context context) {
        this.context = context;
    }

    protected abstract Result doInBackground(Params params);

    protected void onPostExecute(Result result) {
    }

    /**
     * Must be called on the main thread. The dialog cannot be cancelled and is closed before
     * onPostExecute runs.
     */
    public void execute(Params params, boolean showProgress, String message) {
        if (showProgress) {
            LayoutDialogSoundBinding dialogBinding = LayoutDialogSoundBinding.inflate(LayoutInflater.from(context));
            dialogBinding.txtProcessing.setText(message);
            progressDialog = new Dialog(context, R.style.ProgressDialog);
            progressDialog.setContentView(dialogBinding.getRoot());
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        executor.execute(() -> {
            // A failure in the background gives a null result, so the dialog still closes.
            Result result = null;
            try {
                result = doInBackground(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Result finalResult = result;
            handler.post(() -> {
                if (progressDialog != null && progressDialog.isShowing()
                        && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
                    progressDialog.dismiss();
                }
                onPostExecute(finalResult);
            });
        });
    }
}
