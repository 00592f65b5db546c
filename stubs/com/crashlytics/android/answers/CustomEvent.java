// Stand-in for Fabric's Answers event, which no registry here serves.
package com.crashlytics.android.answers;

public class CustomEvent {
    public CustomEvent(String eventName) {
    }
}
