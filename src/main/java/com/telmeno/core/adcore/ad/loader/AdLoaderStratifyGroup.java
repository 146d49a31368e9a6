/*
 * Runs one tier. load starts every loader, and each loader calls back once through
 * onLoaderFinished. When the number of answers reaches the number of loaders, the successful
 * loaders are ranked by getEcpmByProperty. The winner is recorded and told of its win against the
 * runner-up; each other successful loader is told of its loss and destroyed. The callback then
 * receives the winner, or null.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One tier of a position's waterfall: its sources load together, each within its waiting time; when all have
 * answered the highest ecpm among the loaded ones wins, the others lose, and the tier reports the winner (or
 * none, so the next tier runs).
 */
public class AdLoaderStratifyGroup {

    public interface Callback {
        void onGroupFinished(AdLoaderStratifyGroup group, AdLoader winner);
    }

    private final int priority;
    private final List<AdLoader> loaders = new ArrayList<>();
    private Callback callback;
    /**
     * Count of loaders that have finished, whether they succeeded or not.
     */
    private int answered;
    private boolean finished;

    public AdLoaderStratifyGroup(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void addLoader(AdLoader loader) {
        loaders.add(loader);
    }

    public List<AdLoader> getLoaders() {
        return loaders;
    }

    public boolean isFinished() {
        return finished;
    }

    public void load(Callback groupCallback) {
        callback = groupCallback;
        // An empty tier finishes at once with no winner.
        if (loaders.isEmpty()) {
            finished = true;
            callback.onGroupFinished(this, null);
            return;
        }
        // Iterates over a copy, so loaders added during a request do not disturb the loop.
        for (AdLoader loader : new ArrayList<>(loaders)) {
            if (finished) {
                break;
            }
            loader.requestAd(this);
        }
    }

    void onLoaderFinished(AdLoader loader, boolean succeed) {
        if (finished) {
            return;
        }
        answered++;
        // Waits until every loader has answered, so one slow loader holds the tier until its own
        // time-out.
        if (answered < loaders.size()) {
            return;
        }
        AdLoader winner = null;
        AdLoader second = null;
        for (AdLoader l : loaders) {
            if (!l.loadSucceed) {
                continue;
            }
            // Example: loaded prices 3.0, 5.0 and 4.0 give a winner at 5.0 and a runner-up at 4.0;
            // on equal prices the earlier loader stays ahead.
            if (winner == null || l.getEcpmByProperty() > winner.getEcpmByProperty()) {
                second = winner;
                winner = l;
            } else if (second == null || l.getEcpmByProperty() > second.getEcpmByProperty()) {
                second = l;
            }
        }
        finished = true;
        if (winner != null) {
            BidRecordManager.getInstance().record(winner.getPositionType(), winner.getSource() != null
                    ? winner.getSource().getSourceType() : null, winner.getEcpmByProperty(), winner.isBiddingMode());
            winner.biddingECPMWin(second);
            winner.sendWinNotice();
            // Failed loaders are left alone; only the loaded losers get loss notices and are
            // destroyed.
            for (AdLoader l : loaders) {
                if (l != winner && l.loadSucceed) {
                    l.biddingECPMLoss(winner);
                    l.sendLossNotice();
                    l.destroy();
                }
            }
        }
        if (callback != null) {
            callback.onGroupFinished(this, winner);
        }
    }
}
