/*
 * Hosts the game screen. When the view is created it builds a Cocos2dxGLSurfaceView inside the
 * layout's game container, looks up the ad container view and binds a CocosInterfaceImpl bridge to
 * the game view through CocosBridgeHandle. Resume and pause calls are forwarded to the GL view,
 * and runOnGameThread queues work on that view's event queue. onDestroy tears down the bridge
 * before it clears the view fields, so anything called after that must cope with null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.R;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game page: the game's view with the ad layer over it, and the bridge its scripts call.
 */
public class GamePage extends CocosBaseFragment {

    private Cocos2dxGLSurfaceView gameView;
    private FeedAdContainerView containerView;
    private CocosInterfaceImpl bridge;

    @Override
    protected int getLayoutId() {
        return R.layout.business_game_page;
    }

    @Override
    protected void onViewCreated(View view) {
        // The GL view is built in code from the hosting activity rather than inflated, and then
        // added as a child of game_view_container.
        gameView = new Cocos2dxGLSurfaceView(getActivity());
        ((ViewGroup) view.findViewById(R.id.game_view_container)).addView(gameView);
        containerView = view.findViewById(R.id.ad_container_view);
        bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, gameView);
    }

    public FeedAdContainerView getContainerView() {
        return containerView;
    }

    /**
     * queueEvent runs the runnable on the GL view's thread. Before onViewCreated or after
     * onDestroy, gameView is null and the runnable is dropped without notice.
     */
    public void runOnGameThread(Runnable runnable) {
        if (gameView != null) {
            gameView.queueEvent(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gameView != null) {
            gameView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gameView != null) {
            gameView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The bridge is destroyed and the static handle recycled before the view fields are
        // cleared and before super.onDestroy runs.
        if (bridge != null) {
            bridge.destroy();
            bridge = null;
        }
        CocosBridgeHandle.recycle();
        gameView = null;
        containerView = null;
        super.onDestroy();
    }
}
