package recycle.scan;

import android.view.View;

import curtain.GuideCurtain;

/** Closes the guide overlay when its button is tapped. */
public class ClickForwarder implements View.OnClickListener {
    public final GuideCurtain guide;

    public ClickForwarder(GuideCurtain guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        guide.dismissGuide();
    }
}
