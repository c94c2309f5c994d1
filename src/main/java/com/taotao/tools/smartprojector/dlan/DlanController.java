/*
 * Sends playback and volume commands to one UPnP media renderer. The constructor finds the
 * renderer's AVTransport and RenderingControl services once. Each public command then runs an
 * asynchronous action through the shared ControlPoint and returns at once. The action callbacks
 * write curState, errorMsg and mCurrentVolume, so these fields describe the last finished action,
 * not one still in flight. playNew builds DIDL-Lite metadata through pushMediaToRender and
 * createItemMetadata, sets the transport URI, and calls play only after that succeeds.
 */
package com.taotao.tools.smartprojector.dlan;

import androidx.annotation.IntDef;

import com.taotao.tools.smartprojector.dlan.utils.Utils;

import util.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceId;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.item.AudioItem;
import org.fourthline.cling.support.model.item.ImageItem;
import org.fourthline.cling.support.model.item.VideoItem;
import org.fourthline.cling.support.renderingcontrol.callback.GetVolume;
import org.fourthline.cling.support.renderingcontrol.callback.SetVolume;
import org.seamless.util.MimeType;

public class DlanController implements IControl {

    /**
     * Playback states written by the AVTransport callbacks: START after play, PAUSE after pause
     * and STOP after stop. ERROR follows any failed AVTransport action, SetAVTransportURI
     * included, and NONE holds until the first of these completes.
     */
    public static final int START = 0x21;
    public static final int PAUSE = 0x22;
    public static final int STOP = 0x23;
    public static final int ERROR = 0x24;
    public static final int NONE = 0x20;

    /**
     * Media kinds accepted by pushMediaToRender. Only the first three produce metadata;
     * UNKNOW_TYPE leaves it null.
     */
    public static final int IMAGE_TYPE = 0x51;// 图片
    public static final int VIDEO_TYPE = 0x52;// 视频
    public static final int AUDIO_TYPE = 0x53;// 音频
    public static final int UNKNOW_TYPE = 0x54; // 未知

    /**
     * Holds the message of the latest failed action, volume actions included; successful actions
     * do not clear it.
     */
    String errorMsg = "";
    /**
     * Opening of the DIDL-Lite document with its namespaces. createItemMetadata places a single
     * item between this and DIDL_LITE_FOOTER.
     */
    private static final String DIDL_LITE_HEADER =
            "<?xml version=\"1.0\"?>" +
                    "<DIDL-Lite " +
                    "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
                    "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
                    "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" " +
                    "xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">";

    private static final String DIDL_LITE_FOOTER = "</DIDL-Lite>";

    @IntDef({START, PAUSE, STOP, ERROR, NONE})
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
    }

    @State
    private int curState = NONE;
    @DisplayType
    int displayType = UNKNOW_TYPE;
    private Device mDevice;
    private final Service mAvtService;
    private final Service mRenderingControlService;
    private final ControlPoint mControlPoint;

    public static final ServiceType AV_TRANSPORT_SERVICE = new UDAServiceType("AVTransport");
    public static final UDAServiceId RENDERING_CONTROL_SERVICE = new UDAServiceId("RenderingControl");

    public DlanController(ControlPoint controlPoint, Device device) {
        mDevice = device;

        // AVTransport is looked up by service type and RenderingControl by service id; both
        // lookups happen only here.
        mAvtService = this.mDevice.findService(AV_TRANSPORT_SERVICE);
        mRenderingControlService = this.mDevice.findService(RENDERING_CONTROL_SERVICE);

        mControlPoint = controlPoint;
    }

    /**
     * Sends the value unchanged. The callers keep it in range: decreaseVolume floors it at 0 and
     * increaseVolume caps it at 100.
     */
    private void setVolume(int vol) {

        if (mControlPoint == null) return;

        mControlPoint.execute(new SetVolume(mRenderingControlService, vol) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                errorMsg = "SetVolume: " + invocation.getFailure().getLocalizedMessage();
                Logger.log(errorMsg);
            }
        });
    }


    /**
     * Builds the DIDL-Lite text for one item. The id, parent and restricted flag become
     * attributes, followed by the title, artist, UPnP class, current date and, when present, the
     * first resource with its attributes and URL.
     */
    private String createItemMetadata(DIDLObject object) {
        StringBuilder metadata = new StringBuilder();
        metadata.append(DIDL_LITE_HEADER);
        metadata.append(String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">",
                object.getId(), object.getParentID(), object.isRestricted() ? "1" : "0"));
        metadata.append(String.format("<dc:title>%s</dc:title>", escapeXml(object.getTitle())));
        // The creator only has its angle brackets replaced with underscores, unlike the title and
        // the URL, which go through escapeXml.
        String creator = object.getCreator();
        if (creator != null) {
            creator = creator.replaceAll("<", "_").replaceAll(">", "_");
        }
        metadata.append(String.format("<upnp:artist>%s</upnp:artist>", creator));
        // For the items built in pushMediaToRender this is the UPnP class of ImageItem, VideoItem
        // or AudioItem, for example object.item.videoItem.
        metadata.append(String.format("<upnp:class>%s</upnp:class>", object.getClazz().getValue()));

        // Stamps the time at which the metadata is built, in the local time zone and with no
        // offset.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String date = df.format(new Date());
        metadata.append(String.format("<dc:date>%s</dc:date>", date));
        Res firstResource = object.getFirstResource();
        if (firstResource != null) {
            ProtocolInfo protocolInfo = firstResource.getProtocolInfo();
            String protocolinfo = "";
            if (protocolInfo != null) {
                protocolinfo = String.format("protocolInfo=\"%s:%s:%s:%s\"", protocolInfo.getProtocol(),
                        protocolInfo.getNetwork(), protocolInfo.getContentFormatMimeType(), protocolInfo.getAdditionalInfo());
            }
            Logger.log("protocolinfo: " + protocolinfo);
            String resolution = "";
            if (firstResource.getResolution() != null && firstResource.getResolution().length() > 0) {
                resolution = String.format("resolution=\"%s\"", firstResource.getResolution());
            }
            String duration = "";
            if (firstResource.getDuration() != null && firstResource.getDuration().length() > 0) {
                duration = String.format("duration=\"%s\"", firstResource.getDuration());
            }
            // Empty attributes leave extra spaces inside the tag, which XML allows.
            metadata.append(String.format("<res %s %s %s>", protocolinfo, resolution, duration));
            metadata.append(escapeXml(firstResource.getValue()));
            metadata.append("</res>");
        }
        metadata.append("</item>");
        metadata.append(DIDL_LITE_FOOTER);
        return metadata.toString();
    }

    // 转义 XML 文本中的特殊字符（如地址中的 &）
    private static String escapeXml(String text) {
        // The ampersand is replaced first, so the entities added by the later replacements are not
        // escaped a second time.
        if (text == null) return null;
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Only builds the metadata and returns it; the transfer happens in playNew. Items get parent
     * "0" and creator "unknow", and the resource gets a wildcard MIME type and size 0. Any
     * displayType outside the three handled cases yields null.
     */
    private String pushMediaToRender(String path, String id, String name, String duration, int displayType) {
        String metadata = null;
        Res res = new Res(new MimeType("*", "*"), 0L, path);
        switch (displayType) {
            case IMAGE_TYPE:
                ImageItem photo = new ImageItem(id, "0", name, "unknow", res);
                metadata = createItemMetadata(photo);
                break;
            case VIDEO_TYPE:
                VideoItem video = new VideoItem(id, "0", name, "unknow", res);
                metadata = createItemMetadata(video);
                break;
            case AUDIO_TYPE:
                AudioItem audio = new AudioItem(id, "0", name, "unknow", res);
                metadata = createItemMetadata(audio);
                break;
        }
        Logger.log("metadata: " + metadata);
        return metadata;
    }

    @Override
    public void decreaseVolume() {

        if (mControlPoint == null) return;

        mControlPoint.execute(new GetVolume(mRenderingControlService) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String msg) {
                errorMsg = "GetVolume: " + invocation.getFailure().getLocalizedMessage();
                Logger.log(errorMsg);
                // Falls back to the cached mCurrentVolume, which is 0 if no read has succeeded, so
                // the result clamps to 0.
                int vol = mCurrentVolume - 7;
                if (vol < 0) vol = 0;
                setVolume(vol);
            }

            @Override
            public void received(ActionInvocation invocation, int volume) {
                Logger.log("GetVolume success");
                Logger.log("GetVolume currentVolume:" + volume);
                // Caches the reading for later failures. For example, 30 gives 23, while 5 gives
                // -2, which is clamped to 0.
                mCurrentVolume = volume;
                int vol = mCurrentVolume - 7;
                if (vol < 0) vol = 0;
                setVolume(vol);
            }

        });
    }

    @State
    public int getCurState() {
        return curState;
    }

    @Override
    public void increaseVolume() {

        if (mControlPoint == null) return;

        mControlPoint.execute(new GetVolume(mRenderingControlService) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String msg) {
                errorMsg = "GetVolume: " + invocation.getFailure().getLocalizedMessage();
                Logger.log(errorMsg);
                // Steps up by 7 from the last known value and caps at 100, for example 20 becomes
                // 27. It starts from 0 if no read has succeeded.
                setVolume(Math.min(mCurrentVolume + 7, 100));
            }

            @Override
            public void received(ActionInvocation invocation, int volume) {
                Logger.log("GetVolume success");
                Logger.log("GetVolume currentVolume:" + volume);
                mCurrentVolume = volume;
                // For example, a reported 98 gives 105, which is capped to 100.
                setVolume(Math.min(mCurrentVolume + 7, 100));
            }

        });
    }

    @Override
    public void pause() {

        if (mControlPoint == null) return;

        mControlPoint.execute(new Pause(mAvtService) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                curState = ERROR;
                errorMsg = "pause: " + invocation.getFailure().getLocalizedMessage();
                Logger.log(errorMsg);
            }

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // The state changes only after the renderer confirms; until then getCurState still
                // returns the previous state.
                curState = PAUSE;
                Logger.log("pause success");
            }
        });
    }

    @Override
    public void play() {

        if (mControlPoint == null) return;

        mControlPoint.execute(new Play(mAvtService) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                curState = ERROR;
                errorMsg = "play: " + invocation.getFailure().getLocalizedMessage();
                Logger.log(errorMsg);
            }

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                curState = START;
                Logger.log("play success");
            }
        });
    }

    @Override
    public void playNew(String path, int displayType) {
        // Returns before building anything when Utils.isNull rejects the path. The id and title
        // written into the metadata are the fixed strings passed here.
        if (Utils.isNull(path)) return;
        String metaData = pushMediaToRender(path, "id", "name", "0", displayType);

        if (mControlPoint == null) return;

        // The same path is sent both as the transport URI and inside the res element of the
        // metadata.
        mControlPoint.execute(new SetAVTransportURI(mAvtService, path, metaData) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                curState = ERROR;
                errorMsg = "SetAVTransportURI: " + invocation.getFailure().getLocalizedMessage();
                Logger.log(errorMsg);
            }

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                Logger.log("SetAVTransportURI success");
                // Playback starts only after the URI is accepted. On failure play is not called
                // and the state becomes ERROR.
                play();
            }
        });
    }

    @Override
    public void stop() {

        if (mControlPoint == null) return;

        mControlPoint.execute(new Stop(mAvtService) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                curState = ERROR;
                errorMsg = "stop: " + invocation.getFailure().getLocalizedMessage();
                Logger.log(errorMsg);
            }

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                Logger.log("stop success");
                curState = STOP;
            }
        });
    }

    /**
     * Source-retained annotation that lets lint check that displayType holds one of the four type
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IMAGE_TYPE, VIDEO_TYPE, AUDIO_TYPE, UNKNOW_TYPE})
    @interface DisplayType {
    }

    /**
     * Last volume read by GetVolume. It starts at 0 and changes only in the received callbacks of
     * the two volume methods.
     */
    private int mCurrentVolume;
}
