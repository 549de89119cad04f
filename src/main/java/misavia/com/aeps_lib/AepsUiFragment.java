/*
 * Runs one tab of an Aadhaar-based transaction form. It reads bank, tab, biometric-provider and
 * option JSON from its arguments and shows or hides inputs by the tab's flags. A background
 * PrepareViewData task then fills the lists and the bank spinner. Adapter callbacks write shared
 * fields such as bankNameCode, device_type, biometricFormat and transactionMode, which
 * validateRequest and the submit handler read later. Capture validates the form and asks the
 * hosting AepsHome for a capture intent. onActivityResult turns the returned PID XML into JSON; an
 * errCode of "0" triggers the submit path and locks the form until fragmentBecameVisible unlocks
 * it.
 */
package misavia.com.aeps_lib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

import misavia.com.aeps_lib.adapters.AvailableModeAdapter;
import misavia.com.aeps_lib.adapters.BiometricDeviceAdapter;
import misavia.com.aeps_lib.adapters.FastCashAdapter;
import misavia.com.aeps_lib.adapters.ModeModel;
import misavia.com.aeps_lib.adapters.ProviderBankAdapter;
import misavia.com.aeps_lib.adapters.ProviderBankModel;
import misavia.com.aeps_lib.adapters.RecentUsedBankAdapter;

/**
 * The fragment is its own click handler and the listener for every adapter it creates. It casts
 * getActivity() to AepsHome in several places, so it only works when hosted by an AepsHome
 * activity.
 */
public class AepsUiFragment extends Fragment implements View.OnClickListener, AepsHome.FragmentInterface, BiometricDeviceAdapter.BiometricProviderListener,
        ProviderBankAdapter.ProviderChangeListener, RecentUsedBankAdapter.BankSelectListener, FastCashAdapter.AmountSelectListener, AvailableModeAdapter.ModeChangedListener {
    public ImageButton imgbtnScanner;
    /**
     * Created in onActivityCreated and used when the scanner button is tapped; the QR result comes
     * back through onActivityResult.
     */
    public IntentGenerate qrScan;

    public ImageView imgFinger;
    public Button btnCapture, btnSubmit, btnReset;
    public LinearLayout llSubmit;

    /**
     * Allowed first digits of the customer mobile number, read from the tab JSON only when the tab
     * shows the mobile field. An empty array lets any first digit through in isMobilePrefixValid.
     */
    public int[] mobNoPrefixArray;
    /**
     * Set as text by onBiometricDeviceSelected and handed to AepsHome both when building the
     * capture intent and when verifying request code 1100.
     */
    public String biometricFormat;

    public RecyclerView providerBanks, lastUsedBank, fastWithdrawal, deviceTypeList, availableModes;
    public TextView focusThief, tvTncCustomer, tvTncAgent, note;
    public CheckBox cbTncCustomer, cbTncAgent;

    public RecentUsedBankAdapter usedBankAdapter;
    public FastCashAdapter cashAdapter;
    public ProviderBankAdapter proBankAdapter;
    public BiometricDeviceAdapter bioDeviceAdapter;
    public AvailableModeAdapter modeAdapter;

    /**
     * bankData, tabData, device_type and settlementType are copied from the fragment arguments in
     * onCreate; device_type is replaced whenever a biometric device is picked.
     */
    public String settlementType, bankData, tabData, device_type;
    public ArrayAdapter<String> bankAdapter;

    public RelativeLayout deviceTypeLay;
    public LinearLayout mobileInputLay, amountLay;
    public TextInputLayout etMobileNo, etAadhaarNo, etAmount;
    public SearchableSpinner  spnBank;
    public Spinner spnDeviceType;
    public View viewBlocker;
    /**
     * bankNameCode holds the code of the bank currently chosen, tabKey comes from the tab JSON and
     * decides the mini-balance handling, and marginType is sent as "typefor" in the submit
     * request.
     */
    public String bankNameCode = "", marginType = "", tabKey, jsonBiometricProviders = "", noteMessage = "";

    /**
     * Provider id to the names of the banks it serves. It is filled in the background task and
     * read by onProviderChanged to refill the bank spinner.
     */
    public HashMap<Integer, ArrayList<String>> banksByProvider = new HashMap<>();
    /**
     * Bank code to its transaction modes, filled only for tabs whose key contains "minibalance"; a
     * bank missing from the map leaves the mode list empty.
     */
    public HashMap<String, ArrayList<ModeModel>> bankWiseModeMap = new HashMap<>();
    /**
     * transactionMode is the key of the mode picked in the mode grid. It is cleared when the
     * chosen bank has no modes, so validation asks for a mode again.
     */
    public String transactionMode = "", typeOptions = "";
    /**
     * Bounds come from the tab JSON only when the amount field is enabled; validateRequest checks
     * them only while that field is shown.
     */
    public int minAmount, maxAmount;

    /**
     * Bank display name to bank code. Submit and spinner selection both look codes up by the
     * visible name, so two banks with the same name keep only the code put last.
     */
    public HashMap<String, String> bankCodeByName = new HashMap<String, String>();
    /**
     * Replaced by the parsed biometric provider list when it is non-empty. A non-empty list hides
     * the device-type layout and makes a device choice required.
     */
    public ArrayList<BiometricProvider> providerList = new ArrayList<>();

    /**
     * Collects exception text for Utility.sendReportEmail and is emptied after each report so
     * reports do not pile up.
     */
    public StringBuilder reportData = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every field read here may be null when its key is missing. bindViews and PrepareViewData
        // parse tabData and bankData as JSON, so the tab cannot be set up without them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.bankData = bundle.getString("jsonBankList");
            this.device_type = bundle.getString("device_type");
            this.tabData = bundle.getString("tabData");
            this.settlementType = bundle.getString("txn_settle_type");
            this.jsonBiometricProviders = bundle.getString("jsonBiometricProviders");
            this.noteMessage = bundle.getString("noteMessage");
            this.typeOptions = bundle.getString("typeOptions");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgmt_aeps, container, false);
        // Views must be found before bindViews attaches listeners and parses the tab, because that
        // code writes to these fields.
        findViews(view);
        bindViews();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scanner helper needs the activity, so it is built here instead of in onCreate. It is
        // tied to this fragment so the scan can be started from onClick.
        qrScan = new IntentGenerate(getActivity());
        qrScan.forFragment(this);

        // The same string is compared in validateRequest against the selected item to detect that
        // no real bank has been chosen.
        spnBank.setTitle(getResources().getString(R.string.payment_sdus_bank));
        spnBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The spinner shows names, so the code is found through bankCodeByName. A name not
                // in the map gives null and skips both updates below.
                bankNameCode  = bankCodeByName.get(spnBank.getSelectedItem().toString().trim());
                if(bankNameCode!=null && !bankNameCode.isEmpty()){
                    // update bank wise recently-used banks
                    if(usedBankAdapter!=null){
                        // Bank codes are parsed as long here, so a code that is not a numeric
                        // string throws from this listener.
                        usedBankAdapter.updateClick(Long.parseLong(bankNameCode));
                    }

                    // update bank wise mode
                    if(modeAdapter!=null){
                        modeAdapter.clearAdapter();
                        // The mode grid is refilled with the modes of the newly chosen bank. For
                        // example, picking a bank whose code maps to two modes shows two cells; a
                        // bank with no entry passes null.
                        modeAdapter.updateAdapterData(bankWiseModeMap.get(bankNameCode));
                        // With no modes for this bank, a previously chosen mode is dropped so that
                        // a mini-balance request cannot carry another bank's mode.
                        if(bankWiseModeMap.get(bankNameCode)==null || bankWiseModeMap.get(bankNameCode).size()==0){
                            transactionMode = "";
                        }
                    }
                }
                // onClick disables capture while a request is pending; any new selection makes it
                // tappable again.
                btnCapture.setClickable(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                btnCapture.setClickable(true);
            }
        });
    }

    private void findViews(View view) {
        focusThief = view.findViewById(R.id.focus_thief);
        providerBanks = view.findViewById(R.id.providerBanks);

        mobileInputLay = view.findViewById(R.id.mobile_input_lay);
        etMobileNo = view.findViewById(R.id.etMobileNo);
        etAadhaarNo = view.findViewById(R.id.etAadhaarNo);
        imgbtnScanner = view.findViewById(R.id.imgbtn_scanner);
        lastUsedBank = view.findViewById(R.id.lastUsedBankList);
        spnBank = view.findViewById(R.id.spnBank);
        availableModes = view.findViewById(R.id.availableModes);

        amountLay = view.findViewById(R.id.amount_lay);
        fastWithdrawal = view.findViewById(R.id.fastWithdrawal);
        etAmount = view.findViewById(R.id.etAmount);

        deviceTypeList = view.findViewById(R.id.deviceTypeList);
        deviceTypeLay = view.findViewById(R.id.deviceTypeLay);
        spnDeviceType = view.findViewById(R.id.spnDeviceType);
        cbTncCustomer = view.findViewById(R.id.cb_tnc_customer);
        tvTncCustomer = view.findViewById(R.id.tvTncCustomer);
        cbTncAgent = view.findViewById(R.id.cb_tnc_agent);
        tvTncAgent = view.findViewById(R.id.tvTncAgent);

        imgFinger = view.findViewById(R.id.imgFinger);
        btnCapture = view.findViewById(R.id.btnCapture);
        llSubmit = view.findViewById(R.id.ll_submit);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnReset = view.findViewById(R.id.btnReset);
        viewBlocker = view.findViewById(R.id.viewBlocker);

        note = view.findViewById(R.id.note);
    }

    private void bindViews() {
        imgbtnScanner.setOnClickListener(this);
        btnCapture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        tvTncCustomer.setOnClickListener(this);
        tvTncAgent.setOnClickListener(this);
        // The note text comes straight from the "noteMessage" argument.
        note.setText(noteMessage);

        // The recent-bank, quick-amount and device grids use three columns; the mode grid uses
        // two.
        GridLayoutManager lastUsedBankLayout = new GridLayoutManager(getActivity(), 3);
        GridLayoutManager fastCashLayout = new GridLayoutManager(getActivity(), 3);
        GridLayoutManager deviceLayout = new GridLayoutManager(getActivity(), 3);
        GridLayoutManager modeLayout = new GridLayoutManager(getActivity(), 2);

        lastUsedBank.setLayoutManager(lastUsedBankLayout);
        fastWithdrawal.setLayoutManager(fastCashLayout);
        deviceTypeList.setLayoutManager(deviceLayout);
        availableModes.setLayoutManager(modeLayout);

        // Any parse error in the tab JSON shows an "Error.1102" dialog and skips the rest of this
        // block, including the background task. The mobile-number watcher below is still attached.
        try {
            JSONObject tab = new JSONObject(tabData);
            // A non-empty provider list shows focusThief and the blocking overlay.
            // onProviderChanged removes the overlay once a provider is picked, so the bank cannot
            // be chosen before that.
            if (tab.has("providerBanks")) {
                JSONArray providerBanksArray = tab.optJSONArray("providerBanks");
                if (providerBanksArray != null && providerBanksArray.length() != 0) {
                    focusThief.setVisibility(View.VISIBLE);
                    viewBlocker.setVisibility(View.VISIBLE);
                } else {
                    focusThief.setVisibility(View.GONE);
                    viewBlocker.setVisibility(View.GONE);
                }
            }

            // tabKey is required; without it getString throws and the error dialog above is shown.
            tabKey = tab.getString("tabKey");

            // setup mobile-number-prefix
            if (tab.has("CustomerMobileNumber") && tab.getBoolean("CustomerMobileNumber")) {
                mobileInputLay.setVisibility(View.VISIBLE);
                etMobileNo.setVisibility(View.VISIBLE);

                JSONArray mobArray = tab.getJSONArray("mobNoPrefixArray");
                if(mobArray.length()>0){
                    // For example, a prefix array of [6, 7, 8, 9] becomes an int array of four
                    // values, and only numbers starting with one of those digits pass validation.
                    mobNoPrefixArray = new int[mobArray.length()];
                    for(int i=0; i<mobArray.length(); i++){
                        mobNoPrefixArray[i] = mobArray.getInt(i);
                    }
                } else {
                    mobNoPrefixArray = new int[0];
                }
            } else {
                mobileInputLay.setVisibility(View.GONE);
                etMobileNo.setVisibility(View.GONE);
            }

            // setup amount input
            if (tab.has("amount") && tab.getBoolean("amount")) {

                amountLay.setVisibility(View.VISIBLE);
                etAmount.setVisibility(View.VISIBLE);
                // "minAmt" and "maxAmt" are required whenever "amount" is true; integers are read,
                // so amounts are whole units.
                minAmount = tab.getInt("minAmt");
                maxAmount = tab.getInt("maxAmt");

            } else {
                amountLay.setVisibility(View.GONE);
                etAmount.setVisibility(View.GONE);
            }

            // Bank, provider and adapter setup continues off the main thread in PrepareViewData,
            // and its results are attached in onPostExecute.
            new PrepareViewData().execute("testing");
        } catch (Exception e) {
            Utility.showMessageDialogue(getActivity(), e.getCause() + " : " + e.getMessage(), "Error.1102");
            e.printStackTrace();
        }

        etMobileNo.getEditText().addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                // Once exactly ten characters are typed, focus moves on to the Aadhaar field;
                // longer or shorter input leaves focus where it is.
                if(s.length() == 10){
                    etAadhaarNo.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });
    }

    /**
     * Parses the bank, tab, option and provider JSON in the background, fills bankCodeByName,
     * banksByProvider and bankWiseModeMap, and builds every adapter. onPostExecute then attaches
     * those adapters on the main thread and reports any error.
     */
    public class PrepareViewData extends AsyncTask<String, String, String> {
        public ProgressDialog ringProgressDialog;
        public GridLayoutManager providerLayout;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown before parsing starts and dismissed in onPostExecute.
            ringProgressDialog = Utility.getProgressDialog(getActivity());
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // bankData is a JSON object keyed by bank code; if either document fails to parse,
                // the outer catch returns the message instead of null.
                JSONObject bankJsonObject = new JSONObject(bankData);
                JSONObject tab = new JSONObject(tabData);
                // A tab without "providerBanks" has no providers, as in bindViews.
                String providerBanksJson = tab.has("providerBanks") ? tab.getJSONArray("providerBanks").toString() : "[]";
                Gson jsonConverter = new Gson();
                Type type = new TypeToken<ArrayList<ProviderBankModel>>() {
                }.getType();

                // An empty provider list means there is no provider step: banks go straight into
                // the spinner list instead of being grouped by provider.
                ArrayList<ProviderBankModel> finalBankList = jsonConverter.fromJson(providerBanksJson, type);
                ArrayList<String> bankList = new ArrayList<>();

                // Each key is a bank code whose value holds "bank_name" plus boolean flags named
                // by tab key and by provider id.
                Iterator<String> bankCodes = bankJsonObject.keys();
                while (bankCodes.hasNext()) {
                    String bankCode = bankCodes.next();
                    JSONObject bank = bankJsonObject.getJSONObject(bankCode);
                    // Only banks flagged true for this tab's key are listed; a bank without the key
                    // is not. Each one is recorded by name so its code can be looked up later.
                    if (bank.optBoolean(tabKey)) {

                        String bankName = bank.getString("bank_name");
                        bankCodeByName.put(bankName, bankCode);

                        // A bank is added under every provider whose id is a key set to true in
                        // the bank object. For example, a bank with "2": true and providers 2 and
                        // 5 lands only in banksByProvider under 2.
                        if (finalBankList.size() > 0) {
                            for (ProviderBankModel providerBank : finalBankList) {

                                if (bank.has(String.valueOf(providerBank.getProviderId()))) {
                                    if (bank.getBoolean(String.valueOf(providerBank.getProviderId()))) {

                                        ArrayList<String> banks;
                                        // The first bank of a provider creates its list; later
                                        // banks are appended to that same list.
                                        if (banksByProvider.containsKey((int) providerBank.getProviderId())) {
                                            banks = banksByProvider.get((int) providerBank.getProviderId());
                                            banks.add(bankName);
                                            banksByProvider.put((int) providerBank.getProviderId(), banks);
                                        } else {
                                            banks = new ArrayList<>();
                                            banks.add(bankName);
                                            banksByProvider.put((int) providerBank.getProviderId(), banks);
                                        }
                                    }
                                }
                            }
                        } else {
                            bankList.add(bankName);
                        }
                    }
                }

                // Only tabs whose key contains "minibalance", in any case, read per-bank modes
                // from typeOptions, where "bank_array" maps each bank code to an array of modes.
                if(tabKey.toLowerCase().contains("minibalance")){
                    JSONObject jsonObject = new JSONObject(typeOptions);
                    if(jsonObject.has("bank_array")){
                        JSONObject bankArray = jsonObject.getJSONObject("bank_array");
                        Iterator<String> iterator = bankArray.keys();
                        while (iterator.hasNext()){
                            String bankCode = iterator.next();

                            JSONArray activeModes = bankArray.getJSONArray(bankCode);
                            ArrayList<ModeModel> modes = new Gson().fromJson(activeModes.toString(), new TypeToken<List<ModeModel>>() {
                            }.getType());
                            bankWiseModeMap.put(bankCode, modes);
                        }
                    }
                    // The mode adapter starts empty and is filled from bankWiseModeMap when a bank
                    // is picked in the spinner.
                    modeAdapter = new AvailableModeAdapter(getActivity(), AepsUiFragment.this, new ArrayList<ModeModel>());
                }

                // jsonBiometricProviders must parse as a JSON array; when it has no entries,
                // providerList stays as it was.
                JSONArray biometricProviders = new JSONArray(jsonBiometricProviders);
                if (biometricProviders.length() > 0) {
                    providerList = new Gson().fromJson(biometricProviders.toString(),
                        new TypeToken<List<BiometricProvider>>() {
                        }.getType());
                }

                try {
                    // Adapter construction failures here are only printed, which leaves the
                    // adapter null.
                    bioDeviceAdapter = new BiometricDeviceAdapter(getActivity(), AepsUiFragment.this, providerList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The provider grid gets one column per provider, up to three. For example,
                    // two providers give two columns and five give three, which wrap onto two
                    // rows.
                    if(finalBankList.size() < 3){
                        providerLayout = new GridLayoutManager(getActivity(), finalBankList.size());
                    } else {
                        providerLayout = new GridLayoutManager(getActivity(), 3);
                    }
                    proBankAdapter = new ProviderBankAdapter(getActivity(), AepsUiFragment.this, finalBankList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With providers, the spinner starts empty and onProviderChanged fills it; without
                // them, it lists every bank enabled for this tab.
                if (finalBankList.size() > 0) {
                    bankAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.spinner_item, new ArrayList<String>());
                } else {
                    bankAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.spinner_item, bankList);
                }

                bankAdapter.setDropDownViewResource(R.layout.spinner_dopdown_item);

                try {
                    Type lastUsedBanksType = new TypeToken<ArrayList<ProviderBankModel>>() {
                    }.getType();
                    // "lastUsedBanks" is optional; without it usedBankAdapter stays null, which is
                    // why later code null-checks it.
                    if (tab.has("lastUsedBanks")) {
                        ArrayList<ProviderBankModel> recentlyUsedBanks = jsonConverter.fromJson(tab.getJSONArray("lastUsedBanks").toString(), lastUsedBanksType);
                        usedBankAdapter = new RecentUsedBankAdapter(getActivity(), AepsUiFragment.this, recentlyUsedBanks);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // "fastCash" is optional and holds the quick-pick amounts as strings; without
                    // it cashAdapter stays null.
                    if (tab.has("fastCash")) {
                        Type fastCashType = new TypeToken<ArrayList<String>>() {
                        }.getType();
                        ArrayList<String> fastCashArray = jsonConverter.fromJson(tab.getJSONArray("fastCash").toString(), fastCashType);
                        cashAdapter = new FastCashAdapter(AepsUiFragment.this, fastCashArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The error text is handed to onPostExecute, which shows it in a dialog.
                return e.getCause() + " : " + e.getMessage();
            }

            // A null result tells onPostExecute that setup succeeded.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // onPostExecute runs on the main thread, so this Handler posts to it. Each list
            // adapter is set once immediately below and again after a staggered delay of 100 to
            // 1200 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    spnBank.setAdapter(bankAdapter);
                }
            }, 100);

            // The device-type layout is hidden when biometric providers were supplied and shown
            // when the list is empty.
            if (providerList.size() > 0) {
                deviceTypeLay.setVisibility(View.GONE);
            } else {
                deviceTypeLay.setVisibility(View.VISIBLE);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceTypeList.setAdapter(bioDeviceAdapter);
                }
            }, 400);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    providerBanks.setAdapter(proBankAdapter);
                }
            }, 600);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastUsedBank.setAdapter(usedBankAdapter);
                }
            }, 800);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fastWithdrawal.setAdapter(cashAdapter);
                }
            }, 1000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The mode adapter is only attached through this delayed call, not in the
                    // immediate block below.
                    availableModes.setAdapter(modeAdapter);
                }
            }, 1200);

            // pre-set data
            providerBanks.setLayoutManager(providerLayout);
            // The provider grid's layout manager is set before its adapter, and all but the mode
            // adapter are attached at once.
            spnBank.setAdapter(bankAdapter);
            deviceTypeList.setAdapter(bioDeviceAdapter);
            providerBanks.setAdapter(proBankAdapter);
            lastUsedBank.setAdapter(usedBankAdapter);
            fastWithdrawal.setAdapter(cashAdapter);

            try {
                // A failure while dismissing the progress dialog is shown as "Error 2101" and does
                // not stop the error report below.
                ringProgressDialog.dismiss();
            } catch (Exception e) {
                Utility.showMessageDialogue(getActivity(), e.getMessage(), "Error 2101");
                e.printStackTrace();
            }
            // A tab or bank list that could not be read is told, as bindViews does.
            if (result != null) {
                Utility.showMessageDialogue(getActivity(), result, "Error.1102");
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == imgbtnScanner) {
            qrScan.startScannerForResult();
        } else if (view == btnCapture) {

            try {
                // Capture is disabled to stop repeat taps. It is turned back on when validation
                // fails, on an exception, when onActivityResult runs, or when any selection
                // callback fires.
                btnCapture.setClickable(false);
                if (validateRequest() && getActivity() != null) {
                    // AepsHome builds the capture intent from the chosen device and format and
                    // supplies the request code. A null intent starts nothing and leaves capture
                    // disabled until a selection callback re-enables it.
                    Intent intent = ((AepsHome) getActivity()).checkBiometricProvider(device_type, biometricFormat);
                    if (intent != null) {
                        startActivityForResult(intent, ((AepsHome) getActivity()).getRequestCode());
                    }
                } else {
                    btnCapture.setClickable(true);
                }
            } catch (Exception e) {
                Utility.showMessageDialogue(getActivity(), "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                btnCapture.setClickable(true);
            }

        } else if (view == btnSubmit) {
            // Besides a tap, this path is taken from onActivityResult after a capture with errCode
            // "0".
            btnSubmit.setClickable(false);
            if (validateRequest()) {
                try {
                    JSONObject request = new JSONObject();
                    // Field texts are sent as typed; validateRequest trims them only for checking.
                    request.put("bc_aadharNo", etAadhaarNo.getEditText().getText().toString());
                    // The bank code is looked up again from the spinner text, so the text must
                    // match a key put in bankCodeByName while the data was prepared.
                    request.put("bank", bankCodeByName.get(spnBank.getSelectedItem().toString()));
                    request.put("amount", etAmount.getEditText().getText().toString());
                    request.put("typefor", marginType);
                    request.put("scanner_device", device_type);

                    request.put("user_mobileno", etMobileNo.getEditText().getText().toString());
                    // Mini-balance tabs send the chosen mode key as both "aepsMode" and
                    // "tabvalue". Other tabs send the tab key in upper case, so a tab key "cw"
                    // becomes "CW".
                    if(tabKey.toLowerCase().contains("minibalance")){
                        request.put("aepsMode", transactionMode);
                        request.put("tabvalue", transactionMode);
                    } else {
                        request.put("aepsMode", tabKey.toUpperCase());
                        request.put("tabvalue", tabKey.toUpperCase());
                    }

                    if (getActivity() != null) {
                        ((AepsHome) getActivity()).submitRequest(request, tabKey);
                    }
                    btnSubmit.setClickable(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (view == btnReset) {
            // Reset clears and unlocks the form through the same method the host calls when this
            // tab is shown.
            fragmentBecameVisible();
        } else if (view == tvTncCustomer) {
            Utility.displayFinishAlert(getActivity(), getResources().getString(R.string.aeps_tnc_customer), false);
        } else if (view == tvTncAgent) {
            Utility.displayFinishAlert(getActivity(), getResources().getString(R.string.aeps_tnc_agent), false);
        }
    }

    /**
     * Returns true only when every check passes. "error" is true while the form is still valid.
     * Checks run in a fixed order: mobile number, Aadhaar number, bank, mode, amount, device, then
     * both terms boxes. Only the first failure shows a toast and takes focus.
     */
    private boolean validateRequest() {
        String adharNo = etAadhaarNo.getEditText().getText().toString().trim();
        String mobileNo = "";

        boolean error = true;
        // isShown is true only when the field and all its parents are visible, so a tab without
        // the mobile flag skips these checks.
        if (etMobileNo.isShown()) {
            mobileNo = etMobileNo.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(mobileNo)) {
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_customer_mobile), Toast.LENGTH_SHORT).show();
                etMobileNo.requestFocus();
                error = false;
            } else if (!isMobilePrefixValid(mobileNo.substring(0, 1)) || Double.parseDouble(mobileNo) <= 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.valid_customer_mobile), Toast.LENGTH_SHORT).show();
                etMobileNo.requestFocus();
                error = false;
            } else if (mobileNo.length() < 10) {
                Toast.makeText(getActivity(), getResources().getString(R.string.ten_digit_mobile), Toast.LENGTH_SHORT).show();
                etMobileNo.requestFocus();
                error = false;
            }
        }

        if(error) {
            if (TextUtils.isEmpty(adharNo)) {
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_aadhaar_number), Toast.LENGTH_SHORT).show();
                etAadhaarNo.requestFocus();
                error = false;
            } else if (Double.parseDouble(adharNo) <= 0 || etAadhaarNo.getEditText().getText().toString().substring(0, 1).equals("0") || etAadhaarNo.getEditText().getText().toString().substring(0, 1).equals("1")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_valid_adhar), Toast.LENGTH_SHORT).show();
                etAadhaarNo.requestFocus();
                error = false;
            } else if (adharNo.length() < 12) {
                Toast.makeText(getActivity(), getResources().getString(R.string.twenter_adhar), Toast.LENGTH_SHORT).show();
                etAadhaarNo.requestFocus();
                error = false;
            } else if (AepsHome.adhaarVerifyReruired && !VerhoeffAlgorithm.validateVerhoeff(adharNo)) {
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_valid_adhar), Toast.LENGTH_SHORT).show();
                etAadhaarNo.requestFocus();
                error = false;
            } else if (spnBank.getSelectedItem().toString().equals(getResources().getString(R.string.payment_sdus_bank))) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select_bank_option), Toast.LENGTH_SHORT).show();
                error = false;
            } else if(tabKey.toLowerCase().contains("minibalance") && transactionMode.isEmpty()){
                    Toast.makeText(getActivity(), getResources().getString(R.string.select_txn_type), Toast.LENGTH_SHORT).show();
                    error = false;
            }
        }

        // Amounts are whole numbers checked against the tab's bounds. For example, with minAmt 100
        // and maxAmt 10000, 50 asks for at least 100 and 20000 asks for at most 10000.
        if (error && etAmount.isShown()) {
            String amount = etAmount.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                amount = getResources().getString(R.string.enter_amount);
                Toast.makeText(getActivity(), amount, Toast.LENGTH_SHORT).show();
                etAmount.requestFocus();
                error = false;
            } else if (Integer.parseInt(amount) <= 0) {
                amount = getResources().getString(R.string.enter_valid_amount);
                Toast.makeText(getActivity(), amount, Toast.LENGTH_SHORT).show();
                etAmount.requestFocus();
                error = false;
            } else if(Integer.parseInt(amount)>maxAmount) {
                amount = getResources().getString(R.string.enter_less_amount) + " " + String.valueOf(maxAmount);
                Toast.makeText(getActivity(), amount, Toast.LENGTH_SHORT).show();
                etAmount.requestFocus();
                error = false;
            } else if(Integer.parseInt(amount)<minAmount) {
                amount = getResources().getString(R.string.enter_more_amount) + " " + String.valueOf(minAmount);
                Toast.makeText(getActivity(), amount, Toast.LENGTH_SHORT).show();
                etAmount.requestFocus();
                error = false;
            }
        }

        if(error) {
            // When providers were listed, a device must have been chosen so that device_type is
            // non-empty.
            if (providerList.size() > 0 && device_type.isEmpty()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select_device_provider), Toast.LENGTH_SHORT).show();
                spnDeviceType.requestFocus();
                return false;
            } else if (cbTncCustomer.getVisibility() == View.VISIBLE && !cbTncCustomer.isChecked()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_aeps_customer_tnc), Toast.LENGTH_SHORT).show();
                return false;
            } else if (cbTncAgent.getVisibility() == View.VISIBLE && !cbTncAgent.isChecked()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_aeps_agent_tnc), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return error;
    }

    /**
     * Compares the single-character prefix as an int against the allowed list and returns true on
     * the first match. An empty list accepts any prefix.
     */
    private boolean isMobilePrefixValid(String prefix){
        if (mobNoPrefixArray.length<1){
            return true;
        }

        boolean isValid = false;
        int intPrefix = Integer.parseInt(prefix);
        for (int allowedPrefix :mobNoPrefixArray){
            if(allowedPrefix == intPrefix){
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Capture is re-enabled first, so every result, including a scan result, frees the button.
        btnCapture.setClickable(true);
        // IntentIntegrator.parseActivityResult returns null for request codes that are not its
        // own, so a non-null value means this is a QR scan result.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult!=null){
            String result = scanResult.getContents();
            if(result == null) {
                Toast.makeText(getActivity(), "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                try {
                    // The QR text is read as XML; the Aadhaar number is taken from the "uid"
                    // attribute of its PrintLetterBarcodeData element.
                    JSONObject xmlJSONObj = XML.toJSONObject(result);
                    String uid = xmlJSONObj.getJSONObject("PrintLetterBarcodeData").getString("uid");
                    etAadhaarNo.getEditText().setText(uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Invalid QR Code", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // A RESULT_OK under request code 1000 resets the form for a new transaction.
            if (requestCode == 1000) {
                if (resultCode == Activity.RESULT_OK) {
                    fragmentBecameVisible();
                }
            } else if (requestCode == 1100) {
                if (getActivity() != null) {
                    // For request code 1100, AepsHome checks the returned data and may return the
                    // next intent to start; a null intent shows an error and frees capture.
                    Intent intent = ((AepsHome) getActivity()).verifyActivityResult(requestCode, data, biometricFormat);
                    if (intent != null) {
                        startActivityForResult(intent, ((AepsHome) getActivity()).getRequestCode());
                    } else {
                        AepsHome.showMessage(getActivity(), "Some error occurred!");
                        btnCapture.setClickable(true);
                    }
                }
            } else if (requestCode == 1200
                    || requestCode == 1500
                    || requestCode == 3500
                    || requestCode == 4500
                    || requestCode == 5500
                    || requestCode == 1300) {
                // These request codes arrive with a PID_DATA extra holding XML, or with no intent
                // when the capture was cancelled. It is turned into JSON, and the result is read
                // from PidData/Resp.
                String pidData = data == null ? null : data.getStringExtra("PID_DATA");
                if (pidData != null) {
                    try {
                        JSONObject xmlJSONObj = XML.toJSONObject(pidData);
                        // The host gets the whole PID JSON whatever the errCode. An errCode of "0"
                        // submits the request and then locks the form; any other code shows
                        // errInfo when it is non-empty.
                        JSONObject respObj = xmlJSONObj.getJSONObject("PidData").getJSONObject("Resp");
                        String status = respObj.getString("errCode");
                        if (getActivity() != null) {
                            ((AepsHome) getActivity()).updatePidJson(xmlJSONObj);
                        }
                        if (status.equals("0")) {
                            onClick(btnSubmit);
                            captureSuccess();
                        } else {
                            if (respObj.has("errInfo")) {
                                String errInfo = respObj.getString("errInfo");
                                if (!TextUtils.isEmpty(errInfo)) {
                                    AepsHome.showMessage(getActivity(), errInfo);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // The report is built, emailed, then the buffer is cleared so the next
                        // failure starts a fresh report.
                        reportData.append("Excep message: ").append(e.getMessage()).append(", ").append("Cause: ").append(e.getMessage());

                        Utility.sendReportEmail(getActivity(), "onActivityResultCW()", reportData.toString());

                        reportData.setLength(0);
                        e.printStackTrace();
                    }
                } else {
                    Utility.showMessageDialogue(getActivity(), "Empty Response!", "PID DATA XML");
                }
            } else {
                // Any other request code is treated as a failed capture: cancelled results get an
                // aborted message and all others ask to connect the device.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Utility.showMessageDialogue(getActivity(), "Scan Failed/Aborted!", "CAPTURE RESULT");
                } else {
                    Utility.showMessageDialogue(getActivity(), "Please Connect Device", "RESULT");
                }
                btnCapture.setClickable(true);
            }

            // hide keyboard
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Locks the form after a successful capture: inputs and spinners are disabled, both terms
     * boxes are ticked, and the recent-bank, device, provider and quick-amount adapters are told
     * not to respond. fragmentBecameVisible undoes all of this.
     */
    private void captureSuccess() {
        Toast.makeText(getActivity(), "Capture Success", Toast.LENGTH_SHORT).show();
        imgFinger.setImageResource(R.drawable.biometric_icon);
        imgFinger.setVisibility(View.VISIBLE);

        btnCapture.setVisibility(View.VISIBLE);
        llSubmit.setVisibility(View.GONE);

        etAadhaarNo.setEnabled(false);
        etMobileNo.setEnabled(false);
        etAmount.setEnabled(false);
        spnBank.setEnabled(false);
        spnDeviceType.setEnabled(false);
        cbTncCustomer.setChecked(true);
        cbTncAgent.setChecked(true);

        if(usedBankAdapter!=null){
            usedBankAdapter.isViewClickable = false;
        }
        if(bioDeviceAdapter!=null){
            bioDeviceAdapter.isViewClickable = false;
        }
        if(proBankAdapter!=null){
            proBankAdapter.isViewClickable = false;
        }
        if(cashAdapter!=null){
            cashAdapter.isViewClickable = false;
        }
    }

    @Override
    public void fragmentBecameVisible() {
        etAadhaarNo.getEditText().setText("");
        etAmount.getEditText().setText("");
        etMobileNo.getEditText().setText("");

        etAadhaarNo.setEnabled(true);
        etMobileNo.setEnabled(true);
        etAmount.setEnabled(true);
        spnBank.setEnabled(true);
        spnBank.setSelection(0);
        // chosen is reset along with the selection so the searchable spinner treats the bank as
        // unpicked again.
        spnBank.chosen = false;
        spnDeviceType.setEnabled(true);
        spnDeviceType.requestFocus();

        imgFinger.setVisibility(View.GONE);

        btnCapture.setVisibility(View.VISIBLE);
        btnCapture.setClickable(true);
        llSubmit.setVisibility(View.GONE);

        // hide keyboard
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        if(usedBankAdapter!=null){
            usedBankAdapter.isViewClickable = true;
        }
        if(bioDeviceAdapter!=null){
            bioDeviceAdapter.isViewClickable = true;
        }
        if(proBankAdapter!=null){
            proBankAdapter.isViewClickable = true;
        }
        if(cashAdapter!=null){
            cashAdapter.isViewClickable = true;
        }
    }

    @Override
    public void onProviderChanged(ProviderBankModel providerBankModel) {
        // The overlay set up in bindViews is removed on the first provider pick, which opens the
        // bank spinner.
        if (viewBlocker.getVisibility() == View.VISIBLE) {
            viewBlocker.setVisibility(View.GONE);
        }
        if (bankAdapter != null) {
            // The spinner list is replaced with the banks of the new provider only; a provider
            // with no entry leaves it empty and shows the unavailable toast.
            bankAdapter.clear();
            bankAdapter.notifyDataSetChanged();

            if (banksByProvider.containsKey((int) providerBankModel.getProviderId())) {
                bankAdapter.addAll(banksByProvider.get((int) providerBankModel.getProviderId()));
                bankAdapter.notifyDataSetChanged();

                // look up the bank name belonging to the currently selected bank code
                String bankName = "";
                // If a bank was already chosen, its name is found by searching bankCodeByName for
                // the stored code so the same bank stays selected when the new provider also
                // serves it.
                if(bankNameCode!=null && !bankNameCode.isEmpty()) {
                    for (Map.Entry<String,String> entry : bankCodeByName.entrySet()) {
                        System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                        if (bankNameCode.equals(entry.getValue())) {
                            bankName = entry.getKey();
                            break;
                        }
                    }
                }
                if(!bankName.isEmpty()){
                    spnBank.setSelection(bankAdapter.getPosition(bankName));
                }

            } else {
                Toast.makeText(getActivity(), "This provider is temporarily unavailable", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBankSelect(ProviderBankModel providerBankModel) {
        btnCapture.setClickable(true);
        // bankNameCode is set from the recent bank model's provider id, and the spinner is moved
        // to that bank's name. The spinner's own listener then sets bankNameCode again from
        // bankCodeByName.
        bankNameCode = String.valueOf(providerBankModel.getProviderId());
        spnBank.setSelection(bankAdapter.getPosition(providerBankModel.getBankName()));
    }

    @Override
    public void onBiometricDeviceSelected(BiometricProvider biometricProvider) {
        btnCapture.setClickable(true);
        // The device value becomes device_type for the capture intent and the submit request; its
        // biometric format is stored as text.
        device_type = biometricProvider.getValue();
        biometricFormat = String.valueOf(biometricProvider.getBiometricFormat());
    }

    @Override
    public void onAmountSelect(String amount) {
        btnCapture.setClickable(true);
        // A quick-pick amount simply fills the amount field, where validateRequest checks it like
        // typed input.
        etAmount.getEditText().setText(amount);
    }

    @Override
    public void onModeChange(ModeModel modeModel) {
        // The mode key is sent as "aepsMode" and "tabvalue" for mini-balance tabs.
        transactionMode = modeModel.getKey();
    }
}
