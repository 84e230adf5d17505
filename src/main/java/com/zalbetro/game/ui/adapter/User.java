/*
 * Holds a type code, name, ID and rate, each set once in the constructor and exposed only through
 * getters, with no setters.
 */
package com.zalbetro.game.ui.adapter;

public class User {


    private String mName;
    private String mID;
    private int type;
    private float rate;

    public User(int type, String mName, String mID, float rate) {
        this.type = type;
        this.mName = mName;
        this.mID = mID;
        this.rate = rate;
    }

    public String getName() {
        return mName;
    }

    public String getmID() {
        return mID;
    }
    public int geTtype(){
        return type;
    }
    public float getRate(){
        return rate;
    }

}
