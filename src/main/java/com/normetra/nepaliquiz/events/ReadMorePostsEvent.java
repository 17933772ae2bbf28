/*
 * Wraps one View; HomeFragment posts it on the default EventBus when its more-posts button is
 * clicked, passing the post list.
 */
package com.normetra.nepaliquiz.events;

import android.view.View;

public class ReadMorePostsEvent {

    private View transitionView;

    public ReadMorePostsEvent(View transitionView){
        this.transitionView=transitionView;
    }

    public View getTransitionView() {
        return transitionView;
    }
}
