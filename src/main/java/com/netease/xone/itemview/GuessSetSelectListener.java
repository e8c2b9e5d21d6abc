/*
 * Handles a fresh selection and a repeated selection in the guess-set list the same way: it clears
 * the GuessSetView's selected state, then asks RenderInfoGuessSet to open the guess for the chosen
 * view and position.
 */
package com.netease.xone.itemview;

import android.view.View;

class GuessSetSelectListener implements AbsLinearLayout.OnSelectListener {
    final RenderInfoGuessSet guessSet;
    final RenderInfoGuessSet.GuessSetView guessSetView;

    GuessSetSelectListener(RenderInfoGuessSet guessSet, RenderInfoGuessSet.GuessSetView guessSetView) {
        this.guessSet = guessSet;
        this.guessSetView = guessSetView;
    }

    @Override
    public void onReSelected(View view, int position) {
        guessSetView.setSelected(false);
        guessSet.openGuess(view, position);
    }

    @Override
    public void onSelected(View view, int position) {
        guessSetView.setSelected(false);
        guessSet.openGuess(view, position);
    }
}
