/*
 * Shows past quizzes in a vertical list. The fragment inflates fragment_past_quiz and gives its
 * RecyclerView a PastQuizAdapterAdapter built from the host activity and its realm.
 */
package com.normetra.nepaliquiz.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normetra.nepaliquiz.BaseActivity;
import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.adapters.PastQuizAdapterAdapter;

/**
 * Lists the quizzes stored in the host BaseActivity's realm, so the host must be a BaseActivity.
 */
public class PastQuizFragment extends Fragment {

    /**
     * Takes no arguments, because the list depends only on the host's realm.
     */
    public static PastQuizFragment newInstance() {
        return new PastQuizFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_quiz, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getActivity is non-null here because the fragment is attached. The realm belongs to the
        // activity, so it closes when that activity is destroyed.
        recyclerView.setAdapter(new PastQuizAdapterAdapter(getActivity(), ((BaseActivity) getActivity()).realm));
        return view;
    }
}
