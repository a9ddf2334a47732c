/*
 * Resolves forty service interfaces once and keeps each one in a public static field for the rest
 * of the app to read. The static initializer runs on first use of the class and asks
 * ServiceProvider.INSTANCE for each interface in turn, storing whatever comes back. None of the
 * fields is final, so any caller can replace a stored instance later. The field names do not match
 * the interfaces they hold; for example, imageCacheService holds a ReportListener. Look up a
 * service by its declared type, not by its name.
 */
package app.image.registry;

import app.image.registry.service.AdController;
import app.image.registry.service.AdDisplayListener;
import app.image.registry.service.AdLoadListener;
import app.image.registry.service.AdPresenter;
import app.image.registry.service.AdRequestListener;
import app.image.registry.service.AdStateListener;
import app.image.registry.service.ActivityEventListener;
import app.image.registry.service.ActivityListener;
import app.image.registry.service.ActivityMarker;
import app.image.registry.service.ActivityResultListener;
import app.image.registry.service.BannerListener;
import app.image.registry.service.CloseListener;
import app.image.registry.service.ConfigListener;
import app.image.registry.service.ConfigStore;
import app.image.registry.service.ContextListener;
import app.image.registry.service.DeviceListener;
import app.image.registry.service.EventListener;
import app.image.registry.service.ExtendedListener;
import app.image.registry.service.HashUtils;
import app.image.registry.service.Holder;
import app.image.registry.service.Holder2;
import app.image.registry.service.Marker;
import app.image.registry.service.Marker2;
import app.image.registry.service.Marker3;
import app.image.registry.service.Marker4;
import app.image.registry.service.NetworkHelper;
import app.image.registry.service.PlaybackListener;
import app.image.registry.service.ProductCallback;
import app.image.registry.service.ProductLoadListener;
import app.image.registry.service.ReportListener;
import app.image.registry.service.ResultCallback;
import app.image.registry.service.RewardListener;
import app.image.registry.service.SdkController;
import app.image.registry.service.SessionListener;
import app.image.registry.service.ShareController;
import app.image.registry.service.ShareListener;
import app.image.registry.service.StorageListener;
import app.image.registry.service.Tag;
import app.image.registry.service.Token;
import app.image.registry.service.ViewBinder;

/**
 * Every member is static, so callers read the fields directly and never need an instance.
 */
public class ServiceLocator {

    /**
     * The fields are declared without initializers, so each one stays null until the matching
     * provider.get line in the static block assigns it. Code that reads a field while that block
     * is still running on the same thread sees null.
     */
    public static ReportListener imageCacheService;
    public static EventListener networkService;
    public static ActivityMarker apiService;
    public static ActivityResultListener prefService;
    public static ActivityEventListener fileService;
    public static ExtendedListener threadService;
    public static ActivityListener logService;
    public static AdPresenter dbService;
    public static SessionListener sensorService;
    public static ProductCallback cameraService;
    public static ShareController audioService;
    public static SdkController networkMonitor;
    public static HashUtils gpsService;
    public static StorageListener storageService;
    public static AdStateListener bluetoothService;
    public static AdController alarmService;
    public static AdDisplayListener notificationService;
    public static PlaybackListener contactService;
    public static ViewBinder wifiService;
    public static ShareListener clipboardService;
    public static DeviceListener vibratorService;
    public static AdRequestListener powerService;
    public static Token sensorManager;
    public static Tag telephonyService;
    public static Marker2 displayService;
    public static Marker accountService;
    public static RewardListener calendarService;
    public static ContextListener mediaService;
    public static CloseListener locationService;
    public static NetworkHelper vpnService;
    public static BannerListener proxyService;
    public static ConfigStore routerService;
    public static ConfigListener keyService;
    public static Marker4 certService;
    public static Holder httpService;
    public static Holder2 xmlService;
    public static Marker3 jsonService;
    public static ResultCallback jobService;
    public static ProductLoadListener taskService;
    public static AdLoadListener eventService;

    static {
        // One provider reference is read once and reused for all forty lookups. If any get call
        // throws, class initialization fails with ExceptionInInitializerError, and every later use
        // of ServiceLocator in the process throws NoClassDefFoundError.
        ServiceProvider provider = ServiceProvider.INSTANCE;
        // get takes a Class token, and its result is assigned without a cast, so its declared
        // return matches the requested type; here that type is ReportListener.
        imageCacheService = provider.get(ReportListener.class);
        networkService = provider.get(EventListener.class);
        apiService = provider.get(ActivityMarker.class);
        prefService = provider.get(ActivityResultListener.class);
        fileService = provider.get(ActivityEventListener.class);
        threadService = provider.get(ExtendedListener.class);
        logService = provider.get(ActivityListener.class);
        dbService = provider.get(AdPresenter.class);
        sensorService = provider.get(SessionListener.class);
        cameraService = provider.get(ProductCallback.class);
        audioService = provider.get(ShareController.class);
        // networkMonitor does not follow the Service suffix of its neighbours, but it is filled in
        // the same way, from the SdkController lookup.
        networkMonitor = provider.get(SdkController.class);
        gpsService = provider.get(HashUtils.class);
        storageService = provider.get(StorageListener.class);
        bluetoothService = provider.get(AdStateListener.class);
        alarmService = provider.get(AdController.class);
        notificationService = provider.get(AdDisplayListener.class);
        contactService = provider.get(PlaybackListener.class);
        wifiService = provider.get(ViewBinder.class);
        clipboardService = provider.get(ShareListener.class);
        vibratorService = provider.get(DeviceListener.class);
        powerService = provider.get(AdRequestListener.class);
        // sensorManager receives a Token; the field's name has no bearing on what is stored.
        sensorManager = provider.get(Token.class);
        telephonyService = provider.get(Tag.class);
        displayService = provider.get(Marker2.class);
        accountService = provider.get(Marker.class);
        calendarService = provider.get(RewardListener.class);
        mediaService = provider.get(ContextListener.class);
        locationService = provider.get(CloseListener.class);
        vpnService = provider.get(NetworkHelper.class);
        proxyService = provider.get(BannerListener.class);
        routerService = provider.get(ConfigStore.class);
        keyService = provider.get(ConfigListener.class);
        certService = provider.get(Marker4.class);
        // httpService and xmlService hold the two holder types, Holder and Holder2, which are
        // looked up separately even though their names are alike.
        httpService = provider.get(Holder.class);
        xmlService = provider.get(Holder2.class);
        jsonService = provider.get(Marker3.class);
        jobService = provider.get(ResultCallback.class);
        taskService = provider.get(ProductLoadListener.class);
        // Last of the forty lookups. After it returns, the class counts as initialized, and
        // reading any field no longer triggers this block.
        eventService = provider.get(AdLoadListener.class);
    }

}
