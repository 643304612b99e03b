/*
 * Base fragment whose static factory builds a fragment subclass by reflection with an argument
 * bundle. In onCreate it copies those arguments into the protected field args for subclasses.
 */
package com.solnozo.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ExpressBaseFragment extends Fragment {

    protected Bundle args;

    /**
     * Needs a public no-argument constructor on c, and only prints reflection failures. T is
     * inferred by the caller and the cast is unchecked.
     */
    public static <T extends Fragment> T newInstance(Class c, Bundle args){
        T fragment=null;
        try {
            fragment= (T) c.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.args=getArguments();
    }


}
