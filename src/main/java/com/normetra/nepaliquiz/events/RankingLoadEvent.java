/*
 * A marker event with no data; its type alone is the signal.
 */
package com.normetra.nepaliquiz.events;

public class RankingLoadEvent {

    public RankingLoadEvent() {
    }

}
