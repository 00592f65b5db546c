/*
 * Shows the shared sound list as a grid of buttons. Each time the view is built, every entry of
 * Global.sesModelArrayList is copied into a fresh static list, with each copy marked visible. That
 * list is bound to gridView1 in fragment_genel through a GridviewAdapter. The grid therefore shows
 * whatever the shared list held when the view was created.
 */
package com.galroren.mortal.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.galroren.mortal.R;
import com.galroren.mortal.adapters.GridviewAdapter;
import com.galroren.mortal.models.SesModel;
import com.galroren.mortal.tools.Global;

import java.util.ArrayList;

public class genel1 extends Fragment {
    private GridView gridView;


    /**
     * Both fields are static, so they are shared by every instance of this fragment, and each
     * onCreateView replaces them.
     */
    private static GridviewAdapter mAdapter;
    private static ArrayList<SesModel> sesModelArrayList;

    /**
     * Precondition: sesModelArrayList must already be a non-null list, which onCreateView assigns
     * just before calling this. The source is Global.sesModelArrayList, which TheApp fills at
     * startup.
     */
    private static void hazirla() {
        for (int i = 0; i < Global.sesModelArrayList.size(); i++) {
            SesModel model = Global.sesModelArrayList.get(i);
            listeyeEkle(model.getButtonText(), model.getUri());
        }
    }


    /**
     * Builds a new SesModel instead of reusing Global's entry, so setShow(true) here never changes
     * the shared model. The label is passed through unchanged.
     */
    private static void listeyeEkle(String isim, int uri) {
        SesModel model = new SesModel();
        model.setButtonText(isim);
        model.setUri(uri);
        model.setShow(true);
        sesModelArrayList.add(model);
    }

    private FragmentActivity myContext;


    static Activity hostActivity;

    @Override
    public void onAttach(Activity activity) {
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        myContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_genel, container, false);
        hostActivity = getActivity();

        // A fresh list on each view creation keeps hazirla from appending a second copy of every
        // sound when the view is rebuilt.
        sesModelArrayList = new ArrayList<>();
        hazirla();
        mAdapter = new GridviewAdapter(hostActivity, sesModelArrayList);
        gridView = rootView.findViewById(R.id.gridView1);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

            }

        });
        return rootView;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentPagerItem.getPosition(getArguments());
    }
}
