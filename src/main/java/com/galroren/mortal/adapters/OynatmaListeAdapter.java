/*
 * Shows a list of SesModel entries in a RecyclerView, each row displaying the entry's button text.
 * Row taps go to an optional ClickListener along with the row's adapter position. Each holder
 * registers itself as its row's click handler once, when it is created. The listener can be set or
 * replaced at any time through setClickListener, and taps made while none is set are ignored.
 */
package com.galroren.mortal.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galroren.mortal.R;
import com.galroren.mortal.models.SesModel;

import java.util.ArrayList;

public class OynatmaListeAdapter extends RecyclerView.Adapter<OynatmaListeAdapter.SimpleViewHolder> {

    private ArrayList<SesModel> sesModelArrayList;
    private Context context;
    private FragmentManager fragmentManager;
    private final Activity mActivity;
    private ClickListener clickListener;
    private String filtre = "";
    private boolean clickonOff = false;



    public OynatmaListeAdapter(ArrayList<SesModel> sesModelArrayList, Context context, Activity mActivity) {
        this.sesModelArrayList = sesModelArrayList;
        this.context = context;
        this.mActivity = mActivity;
    }

    @Override
    public int getItemCount() {
        return sesModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder simpleViewHolder, int position) {
        // Only the title is filled in; subtitle is looked up in the holder but not set here.
        simpleViewHolder.title.setText(sesModelArrayList.get(position).getButtonText());

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Initialize view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.oynatma_listesi_row_design, parent, false);
        return new SimpleViewHolder(view);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView subtitle;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            title = itemView.findViewById(R.id.text1);
            subtitle = itemView.findViewById(R.id.text2);
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition can return NO_POSITION (-1) while a data change is pending, and
            // that value is passed on unchanged.
            if (clickListener != null) clickListener.itemClicked(view, getAdapterPosition());
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped row view and its position in the adapter's list.
     */
    public interface ClickListener {
        void itemClicked(View view, int position);
    }

}
