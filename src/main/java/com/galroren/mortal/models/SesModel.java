/*
 * Plain data holder for one sound button: its label, an int resource id held in uri, a visibility
 * flag and an optional View reference.
 */
package com.galroren.mortal.models;

import android.view.View;

public class SesModel {
    private String ButtonText;
    private View relativeLayout;
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public View getRelativeLayout() {
        return relativeLayout;
    }

    public void setRelativeLayout(View relativeLayout) {
        this.relativeLayout = relativeLayout;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String ButtonText) {
        this.ButtonText = ButtonText;
    }

    /**
     * Despite its name, this holds an int raw resource id such as R.raw.baraka, as TheApp passes
     * it, not a Uri.
     */
    private int uri;


    public int getUri() {
        return uri;
    }

    public void setUri(int uri) {
        this.uri = uri;
    }


}
