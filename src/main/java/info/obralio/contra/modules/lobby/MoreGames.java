/*
 * Lobby screen that sets up ads, billing, remote config, the rating prompt and the games list in
 * one onCreate pass. onCreate inflates the binding, starts the update check, calls init to get the
 * ViewModel, and loads remote config defaults and a fetch. It then updates the open counter, shows
 * a banner ad unless a purchase is stored, requests the games list when online, opens a billing
 * client and registers LiveData observers. Purchase results come back through f, which consumes
 * each purchase. An "already owned" result goes to onAdsRemoved, which stores the purchase flag
 * and hides the ad and purchase views. binding, viewModel and billingClient are set in onCreate
 * and read by the later handlers. onDestroy ends the billing connection.
 */
package info.obralio.contra.modules.lobby;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseActivity;
import app.galdanix.EmptyCallback;
import app.viewmodel.MainViewModel;

import billing.BillingOutcome;

import c2.f_2;
import c2.p_2;
import c2.w;
import c2.x_2;

import client.ApiClient;

import clicks.RootClickListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.FetchContinuation;

import ui.binding.MoreGamesBindingBase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import gameslist.GamesListObserver;

import info.obralio.contra.Contra;
import info.obralio.contra.R;
import info.obralio.contra.models.GamesListResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import app.billing.BillingStateHandler;
import listeners.DismissClickListener;
import app.billing.ShopClickListener;
import listeners.UpdateClickListener;

import messages.MessageObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import prefs.AppPreferences;

import app.inapp.CampaignFlowAdapter;
import app.inapp.TaskResultAdapter;

import r5.i_2;

import remote.ApiService;
import remote.ForceUpdateChecker;

import remoteconfig.UpdateConfigListener;

import repository.GamesListCallback;
import repository.GamesRepository;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class MoreGames extends BaseActivity implements f_2, ForceUpdateChecker.OnUpdateListener {
    /**
     * Created in onCreate. f throws if it runs before that, and onDestroy checks it for null.
     */
    public c2.b_2 billingClient;
    public AdView adView;
    /**
     * Set in onCreate before any other use. Every method that reads it throws an
     * uninitialized-property exception if it is still null.
     */
    public MoreGamesBindingBase binding;
    public SkuDetails skuDetails;
    /**
     * Set only by init. onCreate calls init before it reads this field.
     */
    public MainViewModel viewModel;
    /**
     * One-entry list holding the product id for removing ads.
     */
    public final List<String> adRemoveSkus = CollectionsKt.listOf("trb_contra_ad_remove");
    public static final int defaultRequestCode = 0;

    /**
     * ViewModelProvider returns the ViewModel tied to this activity, or the existing one after a
     * configuration change, so observeData is wired to that instance.
     */
    @Override
    public final void init() {
        this.viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        MainViewModel mainViewModel = this.viewModel;
        if (mainViewModel != null) {
            observeData(mainViewModel);
        } else {
            // This call always throws. The throw null after it only satisfies the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }



    /**
     * Stores the purchase and then hides the banner and the purchase button, but the hiding
     * depends on reading the flag back through AppPreferences, not on the write itself. A null
     * read-back throws in checkNotNull.
     */
    public final void onAdsRemoved() {
        showToast("Ads removed successfully");
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }
        Intrinsics.checkNotNull(AppPreferences.instance);
        Contra.InstanceHolder companion = Contra.companion;
        // The write goes through the application-wide Contra instance, which is a different object
        // from the AppPreferences singleton used for the read below.
        companion.getInstance().writeBoolean("purchase_status", true);
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }
        AppPreferences defaults = AppPreferences.instance;
        Intrinsics.checkNotNull(defaults);
        Boolean purchaseStatus = defaults.getPurchaseStatus();
        Intrinsics.checkNotNull(purchaseStatus);
        if (purchaseStatus.booleanValue()) {
            MoreGamesBindingBase moreGamesBindingBase = this.binding;
            if (moreGamesBindingBase != null) {
                moreGamesBindingBase.adBanner.setVisibility(View.GONE);
                MoreGamesBindingBase moreGamesBindingBase2 = this.binding;
                if (moreGamesBindingBase2 != null) {
                    moreGamesBindingBase2.purchaseText.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }


    /**
     * Called by ForceUpdateChecker. The dialog's Update button gets updateUrl through
     * UpdateClickListener, and its negative button uses DismissClickListener.
     */
    @Override
    public final void onUpdateNeeded(String updateUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New version available");
        builder.setMessage("Please, update app to new version for better experience.");
        UpdateClickListener listener = new UpdateClickListener(this, updateUrl);
        builder.setPositiveButton("Update", listener);
        DismissClickListener dismissListener = new DismissClickListener(this);
        builder.setNegativeButton("No, thanks", dismissListener);
        builder.create().show();
    }

    /**
     * Billing callback. Code 0 with a non-null list consumes each purchase. Any other code, or
     * code 0 with a null list, falls into the first branch. There only codes 7 and 1 do anything;
     * for example, code 0 with a null list, or code 3, does nothing at all.
     */
    @Override
    public final void f(BillingOutcome billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        if (responseCode != 0 || list == null) {
            // 7: item already owned, 1: user cancelled
            if (responseCode == 7) {
                onAdsRemoved();
            } else if (responseCode == 1) {
                showToast("You have cancelled the purchase.");
            }
        } else {
            Iterator<Purchase> it = list.iterator();
            // One consume attempt per purchase, in list order, until the iterator runs out.
            // Duplicate purchases are each consumed.
            while (true) {
                if (it.hasNext()) {
                    Purchase next = it.next();
                    JSONObject parsedJson = next.c;
                    // Reads "token" and falls back to "purchaseToken". optString returns "" when
                    // neither key exists, and that empty token is caught by the isEmpty check
                    // below.
                    String purchaseToken = parsedJson.optString("token", parsedJson.optString("purchaseToken"));
                    Intrinsics.checkNotNullExpressionValue(purchaseToken, "purchase.purchaseToken");
                    // Consume request carrying the token in q.
                    c2.a_2 consumeParams = new c2.a_2();
                    consumeParams.q = purchaseToken;
                    c2.b_2 currentClient = this.billingClient;
                    if (currentClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    CampaignFlowAdapter consumeResponseListener = new CampaignFlowAdapter(this);
                    // The checks run in this order, and each failure hands one fixed outcome to
                    // the listener and skips the rest. An empty token, for example, is only
                    // reported once P() has passed.
                    if (!currentClient.P()) {
                        consumeResponseListener.onPurchaseResult(p_2.j);
                    } else if (TextUtils.isEmpty(consumeParams.q)) {
                        i_2.f("BillingClient", "Please provide a valid purchase token.");
                        consumeResponseListener.onPurchaseResult(p_2.g);
                    } else if (!currentClient.A) {
                        consumeResponseListener.onPurchaseResult(p_2.b);
                    } else if (currentClient.U(new w(currentClient, consumeParams, consumeResponseListener), 30000L, new x_2(consumeResponseListener), currentClient.R()) == null) {
                        consumeResponseListener.onPurchaseResult(currentClient.T());
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Setup order matters here: binding before setContentView and the view lookups, init before
     * any viewModel read, and the billing client before the purchase click listener can use it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached; the root is set as the content view just
        // below.
        MoreGamesBindingBase rootBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_more_games, null, false);
        Intrinsics.checkNotNullExpressionValue(rootBinding, "inflate(layoutInflater)");
        this.binding = rootBinding;
        // This activity is passed as both arguments, and a needed update comes back through
        // onUpdateNeeded.
        new ForceUpdateChecker(this, this).check();
        MoreGamesBindingBase moreGamesBindingBase = this.binding;
        if (moreGamesBindingBase != null) {
            setContentView(moreGamesBindingBase.getRoot());
            MoreGamesBindingBase moreGamesBindingBase2 = this.binding;
            if (moreGamesBindingBase2 != null) {
                // Hidden by default; it is shown below only when the rating prompt conditions
                // hold.
                moreGamesBindingBase2.playText.setVisibility(View.GONE);
                init();
                // The remote config instance for the "firebase" namespace.
                FirebaseRemoteConfig remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase");
                Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
                // Remote config defaults for the force update check
                HashMap<String, Object> defaultValues = new HashMap<>();
                defaultValues.put("force_update_required", Boolean.FALSE);
                defaultValues.put("force_update_current_version", "1.6");
                defaultValues.put("force_update_store_url", "https://play.google.com/store/apps/details?id=info.obralio.contra");
                HashMap<String, String> stringDefaults = new HashMap<>();
                // Every default is stored as a string. Boolean.FALSE becomes "false" through
                // toString, and byte arrays are decoded with the platform default charset.
                for (Map.Entry<String, Object> entry : defaultValues.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof byte[]) {
                        stringDefaults.put(entry.getKey(), new String((byte[]) value));
                        continue;
                    }
                    stringDefaults.put(entry.getKey(), value.toString());
                }
                ConfigContainer defaultsContainer = null;
                try {
                    Date defaultsFetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
                    JSONArray experiments = new JSONArray();
                    JSONObject personalization = new JSONObject();
                    JSONObject configs = new JSONObject(stringDefaults);
                    defaultsContainer = new ConfigContainer(configs, defaultsFetchTime, experiments, personalization);
                } catch (JSONException e) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                    Tasks.forResult(null);
                }
                if (defaultsContainer != null) {
                    // Puts the defaults into the defaults cache; the container itself is ignored
                    // once the put succeeds.
                    remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(FirebaseRemoteConfig.IGNORE_CONTAINER);
                }
                // Fetches remote config with a 60 second cache expiration
                ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
                // The fetch runs asynchronously, and UpdateConfigListener gets remoteConfig when
                // the chain completes, whether it succeeds or fails.
                fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, 60L)).onSuccessTask(FirebaseRemoteConfig.IGNORE_FETCH_RESPONSE).addOnCompleteListener(new UpdateConfigListener(this, remoteConfig));
                // 1 is used when no count is stored. Counts below 6 are written back as read, so
                // an empty store ends up holding 1.
                int openCount = 1;
                if (AppPreferences.Companion.getInstance().getOpenCount() != null) {
                    Integer storedCount = AppPreferences.Companion.getInstance().getOpenCount();
                    Intrinsics.checkNotNull(storedCount);
                    openCount = storedCount;
                }
                // Resets the open counter at 6 and may show the rating prompt
                if (openCount >= 6) {
                    AppPreferences.Companion.getInstance();
                    Contra.InstanceHolder companion = Contra.companion;
                    SharedPreferences.Editor edit = companion.getInstance().getEditor();
                    edit.putInt("open_count", 0);
                    edit.commit();
                    if (AppPreferences.Companion.getInstance().isRatingEnabled()) {
                        AppPreferences.Companion.getInstance();
                        // show_rating is false after "later" and true after "rate now". So "later"
                        // lets the prompt come back at the next reset, while "rate now" stops it
                        // for good.
                        if (!companion.getInstance().readBoolean("show_rating")) {
                            MoreGamesBindingBase moreGamesBindingBase3 = this.binding;
                            if (moreGamesBindingBase3 != null) {
                                moreGamesBindingBase3.playText.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                } else {
                    AppPreferences.Companion.getInstance();
                    SharedPreferences.Editor edit2 = Contra.companion.getInstance().getEditor();
                    edit2.putInt("open_count", openCount);
                    edit2.commit();
                }
                // Starts the ads SDK with a callback that does nothing.
                MobileAds.initialize(this, EmptyCallback.INSTANCE);
                MoreGamesBindingBase moreGamesBindingBase4 = this.binding;
                if (moreGamesBindingBase4 != null) {
                    moreGamesBindingBase4.rootLayout.setOnClickListener(new RootClickListener(this, 1));
                    // A speed of 0 or below is replaced with 3, so the settings slider starts from
                    // a positive value.
                    if (AppPreferences.Companion.getInstance().getSpeed() <= 0) {
                        AppPreferences.Companion.getInstance().setSpeed(3);
                    }
                    Boolean purchaseStatus = AppPreferences.Companion.getInstance().getPurchaseStatus();
                    // A null purchase status throws here, so a status must be stored by this
                    // point.
                    Intrinsics.checkNotNull(purchaseStatus);
                    if (!purchaseStatus.booleanValue()) {
                        // The banner view is looked up and loaded only for users without the
                        // purchase. Otherwise the banner and purchase button are hidden, the same
                        // as in onAdsRemoved.
                        View findViewById = findViewById(R.id.adView);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.adView)");
                        this.adView = (AdView) findViewById;
                        AdRequest adRequest = new AdRequest.Builder().build();
                        AdView adView2 = this.adView;
                        if (adView2 != null) {
                            adView2.loadAd(adRequest);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                            throw null;
                        }
                    } else {
                        MoreGamesBindingBase moreGamesBindingBase5 = this.binding;
                        if (moreGamesBindingBase5 != null) {
                            moreGamesBindingBase5.adBanner.setVisibility(View.GONE);
                            MoreGamesBindingBase moreGamesBindingBase6 = this.binding;
                            if (moreGamesBindingBase6 != null) {
                                moreGamesBindingBase6.purchaseText.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Without a connection no request is made here and nothing retries it.
                    if (checkConnection()) {
                        MainViewModel mainViewModel = this.viewModel;
                        if (mainViewModel != null) {
                            GamesRepository repository = mainViewModel.repository;
                            MutableLiveData<GamesListResponse> gamesListResponse = mainViewModel.gamesListResponse;
                            Objects.requireNonNull(repository);
                            Intrinsics.checkNotNullParameter(gamesListResponse, "mGameListReponse");
                            // The loading flag goes up before the request. GamesListCallback gets
                            // both the repository and the LiveData to deliver the result.
                            repository.loading.setValue(true);
                            // Builds the API service on first use
                            if (ApiClient.apiService == null) {
                                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                                // The shared client has a 50-second connect timeout, a 60-second
                                // read timeout, and logs full request and response bodies.
                                OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(50L, TimeUnit.SECONDS)
                                        .readTimeout(60L, TimeUnit.SECONDS).addInterceptor(loggingInterceptor).build();
                                // The base URL is a setting, so a run can point it at a local games server. Retrofit
                                // throws for a URL whose path does not end in "/".
                                String baseUrl = System.getProperty("contra.api.base_url", "https://domain/");
                                ObjectMapper mapper = new ObjectMapper();
                                // Callbacks come on the main thread, as Retrofit's Android platform gives them.
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                // Stored in a static field, so later calls reuse this service and
                                // skip the build.
                                ApiClient.apiService = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient)
                                        .addConverterFactory(JacksonConverterFactory.create(mapper))
                                        .callbackExecutor(mainHandler::post).build().create(ApiService.class);
                            }
                            ApiService apiService = ApiClient.apiService;
                            Intrinsics.checkNotNull(apiService);
                            // enqueue runs the request asynchronously; onCreate does not wait for
                            // it.
                            apiService.getGamesList().enqueue(new GamesListCallback(repository, gamesListResponse));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                            throw null;
                        }
                    }
                    // A new client is created on every onCreate and kept so that f and onDestroy
                    // act on the same instance.
                    c2.b_2 newBillingClient = new c2.b_2(true, this, this);
                    this.billingClient = newBillingClient;
                    newBillingClient.Q(new BillingStateHandler(this));
                    MoreGamesBindingBase moreGamesBindingBase7 = this.binding;
                    if (moreGamesBindingBase7 != null) {
                        // The purchase button; defaultRequestCode passes 0.
                        moreGamesBindingBase7.purchaseText.setOnClickListener(new ShopClickListener(this, defaultRequestCode));
                        MainViewModel mainViewModel2 = this.viewModel;
                        if (mainViewModel2 != null) {
                            // Observers are tied to this activity's lifecycle. LiveData hands its
                            // latest value to an observer once it becomes active, so a result set
                            // before this point is still delivered.
                            mainViewModel2.isLoading.observe(this, new TaskResultAdapter(this));
                            MainViewModel mainViewModel3 = this.viewModel;
                            if (mainViewModel3 != null) {
                                mainViewModel3.gamesListResponse.observe(this, new GamesListObserver(this));
                                MainViewModel mainViewModel4 = this.viewModel;
                                if (mainViewModel4 != null) {
                                    // The message and errorMessage streams use the same observer
                                    // class, with different second arguments (8 and 3).
                                    mainViewModel4.message.observe(this, new MessageObserver(this, 8));
                                    MainViewModel mainViewModel5 = this.viewModel;
                                    if (mainViewModel5 != null) {
                                        mainViewModel5.errorMessage.observe(this, new MessageObserver(this, 3));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Hides the prompt and stores show_rating false, so onCreate may show the prompt again the
     * next time the open counter resets.
     */
    public final void onRateLaterClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        MoreGamesBindingBase moreGamesBindingBase = this.binding;
        if (moreGamesBindingBase != null) {
            moreGamesBindingBase.playText.setVisibility(View.GONE);
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new AppPreferences();
            }
            Intrinsics.checkNotNull(AppPreferences.instance);
            Contra.companion.getInstance().writeBoolean("show_rating", false);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Opens the store app first and falls back to the web store page when no app handles the store
     * scheme. It then stores show_rating true, so onCreate never shows the prompt again.
     */
    public final void onRateNowClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        MoreGamesBindingBase moreGamesBindingBase = this.binding;
        if (moreGamesBindingBase != null) {
            moreGamesBindingBase.playText.setVisibility(View.GONE);
            String packageName = getApplicationContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new AppPreferences();
            }
            Intrinsics.checkNotNull(AppPreferences.instance);
            Contra.companion.getInstance().writeBoolean("show_rating", true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The slider starts at the stored speed, and SpeedSeekListener saves each change at once, so
     * the dialog needs no confirm button.
     */
    public final void onSettingsClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "this.layoutInflater");
        View settingsView = layoutInflater.inflate(R.layout.layout_settings, null);
        builder.setView(settingsView);
        Dialog dialog = builder.create();
        SeekBar seekBar = settingsView.findViewById(R.id.settings_speed_slider);
        TextView textView = settingsView.findViewById(R.id.settings_speed_tv);
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }
        AppPreferences defaults = AppPreferences.instance;
        Intrinsics.checkNotNull(defaults);
        // setProgress runs before the listener is attached, so setting the initial value does not
        // write the speed back. SeekBar clamps it to its own range.
        seekBar.setProgress(defaults.getSpeed());
        // Shared with SpeedSeekListener, which updates the same holder.
        Ref.IntRef progress = new Ref.IntRef();
        progress.element = seekBar.getProgress();
        textView.setText(String.valueOf(progress.element));
        seekBar.setOnSeekBarChangeListener(new SpeedSeekListener(progress, textView));
        dialog.show();
    }

    /**
     * Sends a plain-text share of the store page link for this app's own package name.
     */
    public final void onShareClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        String packageName = getApplicationContext().getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey check this application at : https://play.google.com/store/apps/details?id=" + packageName);
        intent.setType("text/plain");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Ends the billing connection that onCreate opened, so the client does not outlive this lobby.
        if (billingClient != null) billingClient.endConnection();
        super.onDestroy();
    }

    /**
     * The flags are reapplied only when focus is gained; losing focus leaves them as they are.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive mode with hidden system bars
            getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }
}
