/*
 * Tracks registered activities in a set so that all of them can be finished at once. Null is
 * ignored and duplicates are stored once.
 */
package app.ui;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class ActivityStack {
    private Set<Activity> activities;

    public ActivityStack(){
        activities = new HashSet<>() ;
    }

    public void finishAll(){
        // A HashSet gives no particular finish order, and the entries stay in the set afterwards.
        for (Activity ac : activities){
            ac.finish();
        }
    }

    public void addActivity(Activity ac){
        if(ac!=null){
            activities.add(ac);
        }
    }

    public void removeActivity(Activity ac){
        if(ac!=null){
            activities.remove(ac);
        }
    }

}
