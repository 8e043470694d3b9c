/*
 * Runs a one-to-one WebRTC call on Android behind the BaseLiveManager interface: init fills the
 * ICE server list and audio constraints, and joinChannel builds the PeerConnectionFactory and a
 * local stream with an audio track plus, when video is enabled, a camera track. A peer list from
 * signaling queues a SpeakPeerListTask that creates the PeerConnectionClient for the first peer
 * and starts an offer. Answers and ICE candidates from signaling are queued the same way, while
 * SDP and candidates produced locally come back through the observer methods and go out through
 * the CCStreamCallback. All tasks share one single-thread executor, so they run one at a time in
 * the order queued, and destroy queues the release behind them.
 */
package com.bokecc.stream.webrtc;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;

import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.stream.CCStreamCallback;
import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.common.utils.Tools;
import com.bokecc.stream.bean.CCStream;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturerAndroid;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * webrtc直播相关业务
 */
public class CCWebRtcLiveManager extends BaseLiveManager implements PeerConnectionClient.PeerConnectionObserver {

    private static final String TAG = "sdk_vendor_RTC";
    PeerConnectionFactory peerConnectionFactory;
    /**
     * A single thread shared by every queued task (peer list, answer, ICE candidate and release),
     * so they run one at a time in the order they were queued. This is why an answer or candidate
     * queued after the peer list finds peerClient already set.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Created in the constructor and shared by both SurfaceViewRenderers through their init calls;
     * released in releaseResources.
     */
    private EglBase eglBase;
    /**
     * Filled by configureConstraints and handed to each PeerConnectionClient built in
     * SpeakPeerListTask. Every init call appends the two servers again, so calling it twice leaves
     * duplicate entries.
     */
    final LinkedList<PeerConnection.IceServer> iceServers =
            new LinkedList<PeerConnection.IceServer>();
    private final MediaConstraints optionalConstraints = new MediaConstraints();
    /**
     * Holds the audio processing settings from configureConstraints. joinChannel passes it to
     * createAudioSource, so init has to run before joinChannel for those settings to apply.
     */
    private final MediaConstraints mandatoryConstraints = new MediaConstraints();
    /**
     * Created in joinChannel and given to the peer client as its local stream; it carries the
     * audio track and, with video enabled, the camera track.
     */
    MediaStream localStream;
    private VideoCapturerAndroid videoCapturer;
    private VideoSource localVideoSource;
    private VideoTrack localVideoTrack;
    private AudioSource audioSource;
    private VideoRenderer localVideoRenderer;
    private static final String echoCancellationKey = "googEchoCancellation";
    private static final String autoGainControlKey = "googAutoGainControl";
    private static final String highpassFilterKey = "googHighpassFilter";
    private static final String noiseSuppressionKey = "googNoiseSuppression";
    private static final String levelControlKey = "levelControl";
    private Context context;
    /**
     * Null until SpeakPeerListTask runs; the queued tasks check it and skip their work while it is
     * null.
     */
    PeerConnectionClient peerClient;
    /**
     * Set from the constructor's videoCall flag; it decides whether joinChannel opens the camera
     * and is passed on to PeerConnectionClient.
     */
    boolean videoEnabled;
    public SurfaceViewRenderer remoteRender;
    public SurfaceViewRenderer localRender;
    /**
     * Id of the first peer in the latest peer list, set by SpeakPeerListTask.
     */
    public String _remoteId;

    public CCWebRtcLiveManager(Context context,
                               CCStreamCallback liveManagerListener,
                               boolean videoCall) {
        this.liveManagerListener = liveManagerListener;
        this.context = context;

        this.eglBase = EglBase.create();
        videoEnabled = videoCall;
    }

    /**
     * Gives the helper classes of this package access to the inherited callback.
     */
    CCStreamCallback getCallbackListener() {
        return liveManagerListener;
    }

    @Override
    public void init() {

        configureConstraints();
    }

    @Override
    public void joinChannel() {

        // The three flags ask for the WebRTC globals to be set up for audio, video and hardware
        // video acceleration; a false result is reported as init failure -1.
        if (!PeerConnectionFactory.initializeAndroidGlobals(context, true, true, true)) {
            if (liveManagerListener != null) {
                liveManagerListener.onInitFailure(-1);
                return;
            }
        }
        // The factory has to exist before startLocalVideo and the audio source are set up, because
        // both create their sources and tracks from it.
        peerConnectionFactory = new PeerConnectionFactory(new PeerConnectionFactory.Options());
        localStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
        if (videoEnabled) {
            startLocalVideo();//webrtc本地视频相关设置
        }
        // Audio is added whether or not video is enabled; the source uses the mandatory audio
        // constraints set in configureConstraints.
        audioSource = peerConnectionFactory.createAudioSource(mandatoryConstraints);
        AudioTrack localAudioTrack =
                peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);
        localStream.addTrack(localAudioTrack);
        localAudioTrack.setEnabled(true);
        if (liveManagerListener != null) {
            liveManagerListener.onJoinChannelSuccess();
        }
    }

    @Override
    public void onSpeakOffer(String peerId, String sdp) {

    }

    @Override
    public void onSpeakAnswer(String peerId, String sdp) {

    }

    @Override
    public void onSpeakIceCandidate(String peerId, int label, String candidate) {

    }

    @Override
    public void receiveSpeakPeerList(List<String> peerIds) {
        String message = "receiveSpeakPeerList:" + peerIds.size();
        // The list is handled on the executor rather than here, so the peer client is created on
        // the same thread that later applies answers and candidates.
        executor.execute(new SpeakPeerListTask(this, peerIds));

    }

    /**
     * Builds the camera name that both VideoCapturerAndroid.create and getSupportedFormats
     * receive, so both calls refer to the same device; for example, it gives "Camera 1, Facing
     * front, Orientation 270" when camera 1 faces front with orientation 270.
     */
    private String describeCamera(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return "Camera " + id + ", Facing " +
                (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back") +
                ", Orientation " + info.orientation;
    }

    @Override
    public SurfaceView createRendererView(Context context) {
        return null;
    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, CCStream stream, int renderMode) {

        // Each call creates a new view on the shared EGL context and stores it as remoteRender,
        // which onAddStream later draws the remote track into.
        remoteRender = new SurfaceViewRenderer(context);
        remoteRender.init(eglBase.getEglBaseContext(), null);
        return remoteRender;
    }

    @Override
    public View setupRemoteVideo2(Context context, CCStream stream, int renderMode, boolean mirror) {
        return null;
    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, CCStream stream, int renderMode, boolean mirror) {
        // Works like the three-argument overload: a new remote view on the shared EGL context
        // replaces remoteRender.
        remoteRender = new SurfaceViewRenderer(context);
        remoteRender.init(eglBase.getEglBaseContext(), null);
        return remoteRender;
    }

    @Override
    public void stopRemoteVideo(CCStream stream) {

    }

    @Override
    public void muteRemoteAudioStream(CCStream stream, boolean muted) {

    }

    @Override
    public void muteRemoteVideoStream(CCStream stream, boolean muted) {

    }

    @Override
    public void setRemoteVideoMirrorMode(CCStream stream, boolean mirror) {

    }

    private void startLocalVideo() {
        // Opens camera id 1 by its described name; camera errors go to CameraEventsLogger.
        videoCapturer = VideoCapturerAndroid.create(describeCamera(1), new CameraEventsLogger(this));

        if (videoCapturer == null) {
            Tools.log("sdk_vendor_RTC", "videoCapturerAndroid is null");
        }
        localVideoSource = peerConnectionFactory.createVideoSource(videoCapturer);
        if (localVideoSource == null) {
            Tools.log("sdk_vendor_RTC", "localVideoSource = null");
        }
        Camera1Enumerator camera1Enumerator = new Camera1Enumerator();
        // Takes the first capture format the camera reports. For instance, if that format is
        // 1280x720, capture starts at 1280x720 and 30 fps, and onCameraOpen receives (1280, 720).
        List<CameraEnumerationAndroid.CaptureFormat> supportedFormats = camera1Enumerator.getSupportedFormats(describeCamera(1));
        int height = supportedFormats.get(0).height;
        int width = supportedFormats.get(0).width;
        videoCapturer.startCapture(width, height, 30);
        // The track joins localStream, so the peer client sends it along with the audio track once
        // it takes the stream.
        localVideoTrack =
                peerConnectionFactory.createVideoTrack("ARDAMSv0", localVideoSource);
        localVideoTrack.setEnabled(true);
        localStream.addTrack(localVideoTrack);

        localRender = new SurfaceViewRenderer(context);
        localRender.init(eglBase.getEglBaseContext(), null);
        // The local preview is mirrored and placed above other media surfaces in the window. It
        // fills its view while keeping its aspect ratio, cropping any excess.
        localRender.setMirror(true);
        localRender.setZOrderMediaOverlay(true);
        localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // Keeping this renderer in a field lets stopPreview detach it from the track later.
        localVideoRenderer = new VideoRenderer(localRender);
        localVideoTrack.addRenderer(localVideoRenderer);

        if (liveManagerListener != null) {
            liveManagerListener.onCameraOpen(width, height);
        }
    }

    @Override
    public SurfaceView startPreview(Context context, int renderMode) {
        // Returns the view built in startLocalVideo, which is null unless joinChannel ran with
        // video enabled.
        return localRender;
    }

    @Override
    public View startPreview2(Context context, int renderMode) {
        return null;
    }

    @Override
    public void startPublish() {

    }

    @Override
    public void stopPublish() {

    }

    /**
     * Runs on the executor through ReleaseTask, after every task queued before destroy. The peer
     * client is disposed first, then the views and EGL context, then the audio source, camera
     * capture and video source. Those last three fields are set to null, so a repeated call skips
     * them. An interrupt while capture is stopping is rethrown unchecked, which ends the method
     * before the capturer and video source are disposed.
     */
    void releaseResources() {
        if (peerClient != null) {
            peerClient.dispose();
        }
        if (localRender != null) {
            localRender.release();
        }
        if (remoteRender != null) {
            remoteRender.release();
        }
        if (eglBase != null) {
            eglBase.releaseSurface();
            eglBase.release();

        }

        Tools.log("sdk_vendor_RTC", "Closing audio source.");
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        Tools.log("sdk_vendor_RTC", "Stopping capture.");
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        Tools.log("sdk_vendor_RTC", "Closing video source.");
        if (localVideoSource != null) {
            localVideoSource.dispose();
            localVideoSource = null;
        }
        Tools.log("sdk_vendor_RTC", "Closing peerConnection connection factory.");
    }

    /**
     * Called by init. It registers one TURN and one STUN server with credentials, then sets the
     * audio processing options: echo cancellation, high-pass filter, noise suppression and level
     * control on, and automatic gain control off.
     */
    private void configureConstraints() {
        iceServers.add(new PeerConnection.IceServer("turn:turn.vendor.example:3478", "TURN_USERNAME", "TURN_PASSWORD"));
        iceServers.add(new PeerConnection.IceServer("stun:turn.vendor.example:3478", "TURN_USERNAME", "TURN_PASSWORD"));

        this.optionalConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        this.mandatoryConstraints.mandatory.add(new MediaConstraints.KeyValuePair(echoCancellationKey, "true"));

        this.mandatoryConstraints.mandatory.add(new MediaConstraints.KeyValuePair(autoGainControlKey, "false"));

        this.mandatoryConstraints.mandatory.add(new MediaConstraints.KeyValuePair(highpassFilterKey, "true"));

        this.mandatoryConstraints.mandatory.add(new MediaConstraints.KeyValuePair(noiseSuppressionKey, "true"));

        this.mandatoryConstraints.mandatory.add(new MediaConstraints.KeyValuePair(levelControlKey, "true"));

    }

    @Override
    public void leaveChannel() {

    }

    @Override
    public void setResolution(int resolution, boolean is16_9) {

    }

    @Override
    public void setResolution(int resolution) {

    }

    @Override
    public boolean startPlay(View view, String streamid, boolean useVideoPlayer, CCStreamPlayerCallback listener) {
        return false;
    }

    @Override
    public void closePlayer() {

    }

    @Override
    public long mediaPlayerDuration() {
        return 0;
    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void resumePlay() {

    }

    @Override
    public void seekToPlayer(long msec) {

    }

    @Override
    public long mediaPlayerCurrentPosition() {
        return 0;
    }

    @Override
    public void enableLocalVideo(boolean enabled) {

    }

    @Override
    public void enableLocalAudio(boolean enabled) {

    }

    @Override
    public void setVideoMirrorMode(int mirrorMode) {

    }

    @Override
    public void setLocalVideoMirrorMode(boolean mirror) {

    }

    @Override
    public boolean rotateView(View view, int rotateAngle, int type, int length) {
        return false;
    }

    @Override
    public boolean setViewCorner(View view, int viewCorner) {
        return false;
    }

    @Override
    public void setAppOrientation(int appOrientation) {

    }

    @Override
    public String getStreamId() {
        return null;
    }

    @Override
    public boolean setCameraType(boolean front) {
        return false;
    }

    @Override
    public void stopPreview() {
        // Only detaches the preview renderer from the local track; the camera keeps capturing and
        // the track stays in localStream.
        if (localVideoRenderer != null && localVideoTrack != null) {
            localVideoTrack.removeRenderer(localVideoRenderer);
        }
    }

    @Override
    public boolean switchCamera() {
        // No capturer exists when video is disabled or joinChannel has not run, so false is
        // returned. Otherwise, true means only that the switch was requested; CameraSwitchCallback
        // gets the outcome later.
        if (videoCapturer == null) return false;
        videoCapturer.switchCamera(new CameraSwitchCallback(this));
        return true;
    }

    @Override
    public void destroy() {
        // Release is queued rather than done here, so it runs after any peer list, answer or
        // candidate task already waiting on the executor.
        executor.execute(new ReleaseTask(this));
    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void onPeerIceCandidate(final String peerId, final IceCandidate candidate) {
        if (liveManagerListener != null) {
            // Forwards a locally gathered candidate to signaling as its mid, media line index and
            // SDP string.
            liveManagerListener.onWebrtcSendIceCandidate(peerId, candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
        }
    }

    @Override
    public void onPeerSdp(String peerId, SessionDescription sdp) {
        if (liveManagerListener != null) {
            // canonicalForm gives the lowercase type name, such as "offer" or "answer", which is
            // sent along with the SDP text.
            liveManagerListener.onWebrtcSendSdp(peerId, sdp.type.canonicalForm(), sdp.description);
        }
    }

    @Override
    public void onIceConnected() {
        if (liveManagerListener != null) {
            // A connected ICE state is reported as a remote stream success, with an empty string
            // as the argument.
            liveManagerListener.onRemoteStreamSuccess("");
        }
    }

    @Override
    public void onIceConnectFailed() {
        if (liveManagerListener != null) {
            String msg = "onIceConnectFailed";
            liveManagerListener.onRemoteStreamFailure(msg, -1, "onIceConnectFailed");
        }
    }

    @Override
    public void onIceCompleted() {

    }

    @Override
    public void onAddStream(final String strmid, VideoTrack stream) {

        // remoteRender is only assigned in setupRemoteVideo, so that method has to be called
        // before the remote track arrives for there to be a view to draw into.
        stream.addRenderer(new VideoRenderer(remoteRender));
    }

    @Override
    public void onRemoveStream(String strmid) {

    }

    public void onSpeakOffer(final SessionDescription sdp) {
    }

    public void onSpeakAnswer(final SessionDescription sdp) {
        // Queued behind the SpeakPeerListTask that created the offer, so the client exists when
        // the answer is applied. If no peer list arrived first, the answer is dropped.
        executor.execute(new SetRemoteDescriptionTask(this, sdp));
    }

    public void onSpeakIceCandidate(final IceCandidate candidate) {
        // Queued like answers, in arrival order; a candidate that reaches the executor before a
        // peer client exists is dropped.
        executor.execute(new AddIceCandidateTask(this, candidate));
    }


    public interface WebRtcListener {
        void onSessionDescription(String from, SessionDescription sdp);

        void onIceCandidate(String from, IceCandidate candidate);

        void onError(Exception e);

        void onCameraOpen(int width, int height);
    }

}
