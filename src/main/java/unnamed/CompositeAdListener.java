/*
 * Fans each ad event out to an optional main listener first and then to each non-null entry of a
 * listener list, in list order. The IAdListener2-only events (stimulate failure, extra reward,
 * show failure with ErrorInfo) reach only listeners that also implement IAdListener2. The list is
 * held by reference, so changes its owner makes show up in later dispatches. setMainListener can
 * swap the main listener at any time.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

public class CompositeAdListener implements IAdListener2 {
    /**
     * May be null; when set, it is notified before any list entry.
     */
    private IAdListener mainListener;
    /**
     * A null list means only the main listener hears events, and null entries inside it are
     * skipped.
     */
    private final List<IAdListener> listeners;

    public void setMainListener(IAdListener mainListener) {
        this.mainListener = mainListener;
    }

    /**
     * Equivalent to passing null as the main listener.
     */
    public CompositeAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    public CompositeAdListener(IAdListener mainListener, List<IAdListener> listeners) {
        this.mainListener = mainListener;
        this.listeners = listeners;
    }



    /**
     * Most dispatch methods below follow this shape: main listener, then list entries in order,
     * each null-checked.
     */
    @Override
    public void onAdLoaded() {
        if (mainListener != null) {
            mainListener.onAdLoaded();
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
    }

    /**
     * errorMsg is passed through unchanged, null included.
     */
    @Override
    public void onAdFailed(String errorMsg) {
        if (mainListener != null) {
            mainListener.onAdFailed(errorMsg);
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(errorMsg);
                }
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (mainListener != null) {
            mainListener.onAdClicked();
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
    }

    @Override
    public void onAdShowed() {
        if (mainListener != null) {
            mainListener.onAdShowed();
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
    }

    @Override
    public void onAdShowFailed() {
        // Builds an ErrorInfo with code -500 and an empty message, then routes through
        // onAdShowFailed(ErrorInfo), so both forms of the callback are dispatched from one place.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);
    }

    @Override
    public void onAdClosed() {
        if (mainListener != null) {
            mainListener.onAdClosed();
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        if (mainListener != null) {
            mainListener.onSkippedVideo();
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
    }

    @Override
    public void onVideoFinish() {
        if (mainListener != null) {
            mainListener.onVideoFinish();
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
    }

    @Override
    public void onStimulateSuccess() {
        if (mainListener != null) {
            mainListener.onStimulateSuccess();
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
    }

    /**
     * Plain IAdListener entries are skipped, because only IAdListener2 declares this event.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        if (mainListener != null && mainListener instanceof IAdListener2) {
            ((IAdListener2)mainListener).onStimulateFail(errorInfo);
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2)listener).onStimulateFail(errorInfo);
                }
            }
        }
    }

    @Override
    public void onRewardFinish() {
        if (mainListener != null) {
            mainListener.onRewardFinish();
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
    }

    /**
     * An IAdListener2 listener gets two calls in order: first the ErrorInfo form, then the
     * no-argument onAdShowFailed. A plain IAdListener gets only the second call. For example, a
     * list of one of each produces three calls in total.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        if (mainListener != null) {
            if (mainListener instanceof IAdListener2) {
                ((IAdListener2) mainListener).onAdShowFailed(errorInfo);
            }
            if (mainListener != null) {
                mainListener.onAdShowFailed();
            }
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(errorInfo);
                    }
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
    }

    /**
     * As with onStimulateFail, only listeners implementing IAdListener2 receive the extra reward.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraReward extraReward) {
        if (mainListener != null && mainListener instanceof IAdListener2) {
            ((IAdListener2)mainListener).onAdExtraReward(extraReward);
        }
        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2)listener).onAdExtraReward(extraReward);
                }
            }
        }
    }
}
