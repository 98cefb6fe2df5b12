/*
 * A FrameLayout built from a Context alone, whose media-content and image-scale-type setters leave
 * the view unchanged.
 */
package app.ads2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import media.AdMedia;

public final class MediaFrame extends FrameLayout {


  public MediaFrame(Context context) {
    super(context);
  }

  public void setMediaContent(AdMedia mediaContent) {

  }

  public void setImageScaleType(ImageView.ScaleType scaleType) {

  }

}
