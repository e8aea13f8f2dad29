/*
 * Base for the app's activities that styles the system bars on creation, so each subclass gets a
 * light status bar with dark icons and the status_bar color.
 */
package com.cymevik.easytimereminder.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cymevik.easytimereminder.R;

public abstract class BaseActivity extends AppCompatActivity {
  public static void setLightStatusBar(View view, AppCompatActivity activity) {
    // The light-status-bar flag and the status bar color are applied only on API 23 and up, while
    // the navigation bar color below is set on every version.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The current flags are OR-ed in, so other UI visibility settings survive.
      int flags = view.getSystemUiVisibility();
      flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      view.setSystemUiVisibility(flags);
      activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.status_bar));
    }
    activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.status_bar));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLightStatusBar(getWindow().getDecorView(), this);
  }


}
