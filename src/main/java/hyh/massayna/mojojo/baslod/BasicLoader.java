package hyh.massayna.mojojo.baslod;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import hyh.massayna.mojojo.R;
import hyh.massayna.mojojo.findeisnotcorecting;

import java.util.Collections;
import java.util.List;

/**
 * Основной загрузчик, отображающий текст
 * в центре экрана и кнопку оплаты, данные
 * для покупки грузит отсюда
 */
public class BasicLoader extends AppCompatActivity {
    private BAseLoadVM baseLoadLViewModel;
    private BillingClient billingClient;
    private SkuDetailsResponseListener skuDetailsListener;
    private AcknowledgePurchaseResponseListener acknowledgeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_loading);

        // получаем viewmodel и потом вызываем все эти штуки, окей
        baseLoadLViewModel = new ViewModelProvider(this).get(BAseLoadVM.class);
        setTexts();
        setClicks();
        setObservers();
        startLoadingBasments();
    }

    /**
     * Метод для выбрасывания текстов
     */
    private void setTexts() {
        // над элементом-гифкой тоже есть текст, логично в это помнить
        TextView tv = findViewById(R.id.text_over_the_gif);
        tv.setText(R.string.st3d);
        // текстовые блоки с капсом и нет
        TextView textWithCapitals = findViewById(R.id.textWithCapitals);
        TextView textWithRegulars = findViewById(R.id.textWithRegulars);
        textWithCapitals.setText(R.string.gtstr0);
        textWithRegulars.setText(R.string.gtstr1);
        // далее мы выбрасываем текст для нижних ссылок
        TextView poli = findViewById(R.id.onleftitis);
        poli.setText(R.string.the_p);
        TextView ter = findViewById(R.id.omrightitis);
        ter.setText(R.string.the_t);
    }

    /**
     * Здесь устанавливаются clicklistener'ы на все интерактивные элементы выше
     */
    private void setClicks() {
        findViewById(R.id.canBeclicked)
                .setOnClickListener(view -> baseLoadLViewModel.billingButtonIsClicked.postValue(true));
        // и для ссылок
        findViewById(R.id.onleftitis).setOnClickListener(view -> startBrowserAction(R.string.extra_poli));
        findViewById(R.id.omrightitis).setOnClickListener(view -> startBrowserAction(R.string.extra_ter));
    }

    /**
     * Метод, вызывающий экшн для эксплорера
     *
     * @param id айди ссылки в ресурсах
     */
    private void startBrowserAction(int id) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(id)));
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(browserIntent);
    }

    /**
     * А здесь у нас вся загрузка, которую мы вообще замутим
     */
    private void startLoadingBasments() {
        skuDetailsListener = (billingResult, list) -> {
            /*  А здесь получаем результат загрузки этого в лучшем случае
             *  единственного нам продукта и получаем его цену */
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && list != null && !list.isEmpty()) {
                for (SkuDetails skuDetails : list) {
                    if (skuDetails.getSku().equals("flakeightyeight")) {
                        baseLoadLViewModel.skuDetails.postValue(skuDetails);
                    }
                }
            }
        };
        acknowledgeListener = billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) baseLoadLViewModel.historyTrue.postValue(true);
        };
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(((billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && list != null && !list.isEmpty()) {
                        for (Purchase purchase : list) {
                            if (purchase.getSku().equals("flakeightyeight")
                                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                AcknowledgePurchaseParams acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                            }
                        }
                    }
                }))
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    launchDesicion();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Метод, который собственно решает все вопросы с алгоритмом загрузки
     */
    private void launchDesicion() {
        // если у юзера есть подписка flakeightyeight, то отправляем его в игру
        boolean toGame = false;
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        List<Purchase> list = purchasesResult.getPurchasesList();
        if (list != null && !list.isEmpty()) {
            for (Purchase purchase : list) {
                if (purchase.getSku().equals("flakeightyeight")
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    toGame = true;
                }
            }
        }
        if (toGame) baseLoadLViewModel.historyTrue.postValue(true);
        else baseLoadLViewModel.historyTrue.postValue(false);
    }

    /**
     * Обсерверы для цены, нажатия кнопки оплаты,
     * результата проверки покупки и ошибок
     */
    private void setObservers() {
        // это обсервим сначала
        baseLoadLViewModel.skuDetails.observe(this, skuDetails -> {
            if (skuDetails != null) {
                // обновляем динамические поля с текстами
                updateDynamicFields(skuDetails.getPrice());
            }
        });
        // а вот это надо запускать, как нажатие случилось
        baseLoadLViewModel.billingButtonIsClicked.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                SkuDetails skuDetails = baseLoadLViewModel.skuDetails.getValue();
                if (skuDetails != null) {
                    BillingFlowParams billingFlowParams =
                            BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .build();
                    billingClient.launchBillingFlow(this, billingFlowParams);
                } else {
                    baseLoadLViewModel.setErrMsg(getString(R.string.errM));
                }
            }
        });
        // а вот такой загружается при входе в уже купленную, но пока что - не купленную игру
        baseLoadLViewModel.historyTrue.observe(this, aBoolean -> {
           if (aBoolean != null) {
               if (aBoolean) {
                   startActivity(new Intent(this, findeisnotcorecting.class));
                   finish();
               } else {
                   videoInit();
                   hideHeader();
                   // здесь загружаем все это
                   final SkuDetailsParams skuDetailsParams =
                           SkuDetailsParams.newBuilder()
                           .setType(BillingClient.SkuType.SUBS)
                           .setSkusList(Collections.singletonList("flakeightyeight"))
                           .build();
                   billingClient.querySkuDetailsAsync(skuDetailsParams, skuDetailsListener);
               }
           }
        });
        // а еще обсерв выше для того, чтобы можно было тостик кидануть
        baseLoadLViewModel.billingError.observe(this, s -> {
            if (s != null) Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        });
    }

    private void updateDynamicFields(String price) {
        // обновленное поле с текстом с добавлением цены
        TextView textWithCapitals = findViewById(R.id.textWithCapitals);
        TextView textWithRegulars = findViewById(R.id.textWithRegulars);
        // а здесь последнее редактирование теста для него
        textWithCapitals.setText(textWithCapitals.getText().toString().replace(getString(R.string.dfrrr), price));
        textWithRegulars.setText(textWithRegulars.getText().toString().replace(getString(R.string.dfrrr), price));
    }

    /**
     * Скрываем голову, которая нужна только дефолтно
     */
    private void hideHeader() {
        findViewById(R.id.uppert).setVisibility(View.GONE);
    }

    /**
     * Инициализатор для сомнительного видоса
     */
    private void videoInit() {
        final VideoView videoView = findViewById(R.id.upperVideo);
        videoView.setVideoURI(Uri.parse("android.resource://"
        + getPackageName() + "/" + R.raw.video));
        videoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        });
    }
}
