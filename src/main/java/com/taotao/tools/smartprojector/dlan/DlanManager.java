/*
 * Singleton that connects the app's DLNA side: a bound UPnP service supplies the registry and
 * control point, a registry listener keeps a live list of MediaRenderer devices and reports
 * changes to listeners on the handler thread, and playback commands go to a DlanController built
 * for the selected device. UPnP fields are set only once the ServiceConnection from initConnection
 * is connected, so every command fails check() until then and until a device is selected.
 * initServer and shutdownServer separately start and stop the Jetty resource server on a pool
 * thread.
 */
package com.taotao.tools.smartprojector.dlan;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.taotao.tools.smartprojector.dlan.dms.JettyResourceServer;
import com.taotao.tools.smartprojector.dlan.dms.MediaServer;

import util.Logger;
import util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public class DlanManager implements IControl {

    /**
     * Holder idiom: the instance is built when the JVM first initializes this class on getInst,
     * giving one instance without locking.
     */
    static class InstanceHolder {
        public final static DlanManager instance = new DlanManager();
    }

    public interface DeviceChangedListener {
        void onDeviceChanged(List<Device> devices);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the singleton, so the
     * first getInst call must come from a Looper thread; device-change callbacks run on that
     * thread.
     */
    private Handler mHandler = new Handler();
    List<DeviceChangedListener> mDeviceChangedListeners = new ArrayList<>();

    private AndroidUpnpService mAndroidUpnpService;
    private ControlPoint mControlPoint;
    /**
     * Copy-on-write, so a listener loop iterates a snapshot while registry callbacks add or remove
     * devices.
     */
    private List<Device> mDeviceList = new CopyOnWriteArrayList<Device>();
    private BrowseRegistryListener mBrowseRegistryListener;
    private ServiceConnection mServiceConnection;
    private DlanController mController;

    private MediaServer mMediaServer;
    private JettyResourceServer mJettyResourceServer;
    private ExecutorService mThreadPool;

    private Device mSelectedDevice;
    private String mPlayingUrl;

    public class BrowseRegistryListener extends DefaultRegistryListener {

        @Override
        public void deviceAdded(Registry registry, Device device) {
            super.deviceAdded(registry, device);
            Logger.debug("BrowseRegistryListener deviceAdded:" + device.getType().getType());
            // The contains test blocks duplicates when a device is announced again; other device
            // types are skipped, yet listeners are notified either way.
            if (!mDeviceList.contains(device) && "MediaRenderer".equals(device.getType().getType())) {
                mDeviceList.add(device);
            }
            onDeviceChanged();
        }

        @Override
        public void deviceRemoved(Registry registry, Device device) {
            super.deviceRemoved(registry, device);
            // Removing a device that was never listed is a no-op, but listeners are still
            // notified.
            mDeviceList.remove(device);
            onDeviceChanged();
        }
    }

    public static DlanManager getInst() {
        return InstanceHolder.instance;
    }

    private void onDeviceChanged() {
        // Listeners receive the live list itself, not a copy, so they also see later changes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceChangedListener listener : mDeviceChangedListeners)
                    listener.onDeviceChanged(mDeviceList);
            }
        });
    }

    public void addDeviceChangedListener(DeviceChangedListener listener) {
        mDeviceChangedListeners.add(listener);
    }

    public void removeDeviceChangedListener(DeviceChangedListener listener) {
        mDeviceChangedListeners.remove(listener);
    }

    public void clear() {
        // Stopping and nulling the media server lets the next onServiceConnected redo the setup;
        // the selected device and device list are kept, so isConnected can stay true while
        // commands fail check() on the missing control point.
        mServiceConnection = null;
        if (mMediaServer != null) mMediaServer.stop();
        mMediaServer = null;
        mAndroidUpnpService = null;
        mControlPoint = null;
        mController = null;
    }

    @Override
    public void decreaseVolume() {
        if (check()) mController.decreaseVolume();
        else Logger.debug("decreaseVolume failed, controller is null ");
    }

    public List<Device> getDeviceList() {
        return mDeviceList;
    }

    public Device getSelectedDevice() {
        return mSelectedDevice;
    }

    public ServiceConnection getServiceConnection() {
        return mServiceConnection;
    }

    @Override
    public void increaseVolume() {
        if (check()) mController.increaseVolume();
        else Logger.debug("increaseVolume failed, controller is null ");
    }

    public void initConnection(final Context context) {
        mServiceConnection = new ServiceConnection() {

            public void onServiceConnected(ComponentName className, IBinder service) {
                Logger.debug("onServiceConnected");
                mAndroidUpnpService = (AndroidUpnpService) service;

                // With the server already set, a reconnect without clear() keeps the existing
                // server, listener and control point.
                if (mMediaServer == null) {
                    try {
                        mMediaServer = new MediaServer(context.getApplicationContext());
                        mAndroidUpnpService.getRegistry().addDevice(mMediaServer.getDevice());
                        mBrowseRegistryListener = new BrowseRegistryListener();
                        // The listener is attached before search() so replies to that search reach
                        // mDeviceList.
                        mAndroidUpnpService.getRegistry().addListener(mBrowseRegistryListener);
                        mControlPoint = mAndroidUpnpService.getControlPoint();
                        mControlPoint.search();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            public void onServiceDisconnected(ComponentName className) {
                Logger.debug("onServiceDisconnected");
            }
        };
    }

    public void initServer() {
        try {
            // The cached pool gives the server its own thread so its run loop does not block the
            // caller; failures are only logged.
            mThreadPool = Executors.newCachedThreadPool();
            mJettyResourceServer = new JettyResourceServer();
            mThreadPool.execute(mJettyResourceServer);
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.error("JettyResourceServer error " + t.getMessage());
        }
    }

    /**
     * True once a device is chosen, even if no control point or controller exists yet.
     */
    public boolean isConnected() {
        return mSelectedDevice != null;
    }

    @Override
    public void pause() {
        if (check()) mController.pause();
        else Logger.debug("pause failed, controller is null ");
    }

    public void play(String resUrl, int position) {
        // Example: paused on url A, play(A, 30) resumes through play() and ignores 30; play(B,
        // 30), or play(A, 30) when not paused, restarts through playNew at 30.
        if (check()) {
            // when paused, the same url is continued instead of loading it again
            if (mController.getCurState() == DlanController.PAUSE && TextUtils.equals(resUrl, mPlayingUrl))
                play();
            else
                playNew(resUrl, position);
        } else Logger.debug("playNew failed, controller is null ");
    }

    /**
     * Commands need both a selected device and a control point. The controller is created for the
     * device selected at that time, and again after another device is selected.
     */
    private boolean check() {
        if (mSelectedDevice == null) {
            Logger.debug("mSelectedDevice is null");
            ToastUtils.show("请先连接设备");
            return false;
        }

        // Unlike a missing device, a missing control point shows no toast, only a log line.
        if(mControlPoint == null){
            Logger.debug("mControlPoint is null");
            return false;
        }

        if (mController == null)
            mController = new DlanController(mControlPoint, mSelectedDevice);
        return true;
    }

    @Override
    public void playNew(String resUrl, int position) {
        // This test runs before check(), so an empty url is rejected even with no device selected.
        if(TextUtils.isEmpty(resUrl)){
            ToastUtils.show("片源不能为空");
            return;
        }

        if (check()) {
            // play(resUrl, position) compares against this value to decide whether to resume.
            mPlayingUrl = resUrl;
            mController.playNew(resUrl, position);
        }
        else Logger.debug("playNew failed, controller is null ");
    }

    public void search(int maxSearchIntervalSeconds) {
        // Before the service connects, or after clear(), the search request is dropped.
        if (mControlPoint != null)
            mControlPoint.search(maxSearchIntervalSeconds);
    }

    public void setSelectedDevice(Device selectedDevice) {
        mSelectedDevice = selectedDevice;
        // Dropping the controller makes the next check() build one for the new device; passing
        // null makes isConnected false.
        mController = null;
    }

    public void shutdownServer() {
        // shutdown() accepts no new tasks, so the server can only start again through initServer,
        // which builds a fresh pool.
        if (mJettyResourceServer != null)
            mJettyResourceServer.stopIfRunning();
        if (mThreadPool != null)
            mThreadPool.shutdown();
    }

    @Override
    public void stop() {
        if (check()) mController.stop();
        else Logger.debug("stop failed, controller is null ");
    }

    /**
     * Private so the holder is the only source of instances.
     */
    private DlanManager() {
    }

    @Override
    public void play() {
        if (check()) mController.play();
        else Logger.debug("play failed, controller is null ");
    }
}
