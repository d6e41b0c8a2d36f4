/*
 * Runs a Microblink document scan for one kind of document picked at construction: the front of an
 * ID card, the machine-readable back of an ID card, or a passport. The constructor sets the SDK
 * license and builds a recognizer bundle with a matching request code. startScaning checks camera
 * permission and opens the scan screen. The host activity must pass its activity results and
 * permission results to onActivityResult and onPermissionResult. Those reload the bundle from the
 * returned intent and give a PersonalIdModel to the callback. If the device is unsupported or
 * setup throws, requestCode stays 0 and startScaning never opens the scanner.
 */
package com.lorveza.bot.IDScanner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorveza.bot.Models.PersonalIdModel;
import com.lorveza.bot.Others.Options;
import com.microblink.MicroblinkSDK;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.blinkid.mrtd.MrtdRecognizer;
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.microblink.entities.recognizers.blinkid.unitedArabEmirates.UnitedArabEmiratesIdFrontRecognizer;
import com.microblink.uisettings.ActivityRunner;
import com.microblink.uisettings.DocumentUISettings;
import com.microblink.util.RecognizerCompatibility;
import com.microblink.util.RecognizerCompatibilityStatus;

public  class Scanner {
    /**
     * Shared by the ID_BACK and Passport types; at most one recognizer is built per instance, so
     * this stays null for ID_FRONT.
     */
    private MrtdRecognizer mRecognizer;
    /**
     * Each type maps to one of these codes; the code is sent to ActivityRunner and matched again
     * in onActivityResult to pick the parsing branch.
     */
    private static final int ID_SCANNER_BACK_REQUEST_CODE = 66;
    private static final int ID_SCANNER_FRONT_REQUEST_CODE = 67;
    private static final int ID_SCANNER_PASSPORT = 65;

    /**
     * Accepted values for the constructor's type argument; any other value builds no bundle and
     * leaves requestCode at 0.
     */
    public static final int ID_FRONT= 1;
    public static final int ID_BACK = 2;
    public static final int Passport = 3;

    private UnitedArabEmiratesIdFrontRecognizer uaeIdFrontRecognizer;
    private RecognizerBundle mRecognizerBundle;
    /**
     * Request code for the camera permission dialog; onPermissionResult only reacts when the host
     * passes back this same code.
     */
    private int PERMISSION_CAMERA = 322;
    /**
     * 0 means no scan is configured, and startScaning checks for it before launching.
     */
    private int requestCode = 0;
    private Activity activity;
    private int type ;
    private String licenseKey = "";
    private setScannerCallback callback;

    public Scanner(Activity activity , int type, String licenseKey , setScannerCallback callback){
        this.activity = activity;
        this.type = type;
        this.licenseKey = licenseKey;
        this.callback = callback;
        initID();

    }

    private void initID(){

        if (isBlinkAvailable()) {

            try {
                // The license is set before any recognizer is created; if this throws, the
                // assignments below are skipped and requestCode stays 0.
                MicroblinkSDK.setLicenseKey(licenseKey,  activity);

                if (type == ID_FRONT){
                    requestCode = ID_SCANNER_FRONT_REQUEST_CODE;
                    uaeIdFrontRecognizer = new UnitedArabEmiratesIdFrontRecognizer();
                    mRecognizerBundle = new RecognizerBundle(uaeIdFrontRecognizer);
                } else if (type == ID_BACK){
                    mRecognizer = new MrtdRecognizer();
                    requestCode = ID_SCANNER_BACK_REQUEST_CODE;
                    mRecognizerBundle = new RecognizerBundle(mRecognizer);

                } else if (type == Passport ){
                    mRecognizer = new MrtdRecognizer();
                    requestCode = ID_SCANNER_PASSPORT;
                    mRecognizerBundle = new RecognizerBundle(mRecognizer);
                }

            } catch (Exception e){
                // String.valueOf turns a null message into the text "null" so the log call gets a
                // non-null string.
                Log.i("Recording_Log", String.valueOf(e.getMessage()));
            }
        } else {

            Toast.makeText(activity , "ID scanner not supported for this device" , Toast.LENGTH_SHORT).show();

        }
    }

    private boolean isBlinkAvailable() {
        // Only RECOGNIZER_SUPPORTED counts; every other compatibility status is treated as
        // unavailable.
        return (RecognizerCompatibility.getRecognizerCompatibilityStatus(activity) == RecognizerCompatibilityStatus.RECOGNIZER_SUPPORTED);
    }

    public void startScaning(){

        // If permission is missing, a request is sent and this call returns without scanning;
        // onPermissionResult calls startScaning again once the permission is granted.
        if(checkForPermission()) {
            // trim makes a whitespace-only key count as empty, e.g. "  " shows the toast.
            if (!licenseKey.trim().isEmpty()) {
                if (requestCode != 0) {

                    // The settings wrap the same bundle, so the result intent can be loaded back
                    // into these recognizers in onActivityResult.
                    DocumentUISettings settings = new DocumentUISettings(mRecognizerBundle);
                    ActivityRunner.startActivityForResult(activity, requestCode, settings);
                }
            } else {
                Toast.makeText(activity, "License Key is empty", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean checkForPermission() {

        // Below API 23 the camera permission is granted at install time, so the method returns
        // true without asking.
        boolean granted = true;

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity , android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // The answer arrives later through the host's permission callback, so false is
                // returned at once.
                ActivityCompat.requestPermissions(activity ,
                        new String[]{android.Manifest.permission.CAMERA},
                        PERMISSION_CAMERA);
            }
        }

        return granted;
    }

    /**
     * Codes other than the three scanner codes fall through every branch and are ignored; a null
     * intent or a result that is not Valid also produces no callback.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (requestCode == ID_SCANNER_BACK_REQUEST_CODE) {

            if (data != null){
                // Fills the recognizers in the bundle from the returned intent so that getResult
                // below reads the scanned data.
                mRecognizerBundle.loadFromIntent(data);
                MrtdRecognizer.Result result = mRecognizer.getResult();
                if (result.getResultState() == Recognizer.Result.State.Valid) {

                    MrzResult mrzResult = result.getMrzResult();

                    String firstName = mrzResult.getSecondaryId();
                    String lastName = mrzResult.getPrimaryId();
                    String gender = mrzResult.getGender();
                    String nationality = mrzResult.getNationality();
                    // The MRZ uses '<' as filler, so "AB1234<<<" becomes "AB1234"; the
                    // optional-data field below is stripped the same way.
                    String passportNumber = mrzResult.getDocumentNumber().replace("<", "");
                    String idNumber = mrzResult.getOpt1().replace("<", "");
                    String country = mrzResult.getIssuer();
                    String expirationDate = mrzResult.getDateOfExpiry().getDate().toString();
                    String dateOfBirth = mrzResult.getDateOfBirth().getDate().toString();

                    // The last argument is "1" here and for the front scan, and "2" in the
                    // passport branch, marking which document produced the model.
                    PersonalIdModel idModel = new PersonalIdModel(
                            new Options(activity).getSenderId() , firstName , lastName ,expirationDate ,
                            country , dateOfBirth , gender , nationality , "" , passportNumber,
                            idNumber , "1");

                    // With no callback set, the parsed result is dropped.
                    if (callback != null)
                        callback.backIdResult(idModel);
                }
            }

        } else if (requestCode == ID_SCANNER_FRONT_REQUEST_CODE)  {

            if (data != null){

                mRecognizerBundle.loadFromIntent(data);
                // Reads the recognizer that initID built for ID_FRONT, the type tied to this
                // request code.
                UnitedArabEmiratesIdFrontRecognizer.Result result = uaeIdFrontRecognizer.getResult();

                if (result.getResultState() == Recognizer.Result.State.Valid) {

                    byte[] personImage = result.getEncodedFaceImage();
                    byte[] documentImage = result.getEncodedFullDocumentImage();

                    // Only the name, nationality and ID number come from the scan; the other text
                    // fields are empty strings.
                    PersonalIdModel idModel = new PersonalIdModel(
                            new Options(activity).getSenderId(), result.getName() , "" , "" ,  "" , "" , "" , result.getNationality() , "" , "" , result.getIdNumber() , "1");

                    if (callback != null)
                        callback.frontIdResult(personImage ,documentImage , idModel );
                }
            }
        } else if (requestCode == ID_SCANNER_PASSPORT){

            if (data != null){
                mRecognizerBundle.loadFromIntent(data);
                // Same MRZ extraction as the back-of-ID branch; only the document marker and the
                // callback method differ.
                MrtdRecognizer.Result result = mRecognizer.getResult();

                if (result.getResultState() == Recognizer.Result.State.Valid) {

                    MrzResult mrzResult = result.getMrzResult();

                    String firstName = mrzResult.getSecondaryId();
                    String lastName = mrzResult.getPrimaryId();
                    String gender = mrzResult.getGender();
                    String nationality = mrzResult.getNationality();
                    String passportNumber = mrzResult.getDocumentNumber().replace("<", "");
                    String idNumber = mrzResult.getOpt1().replace("<", "");
                    String country = mrzResult.getIssuer();
                    String expirationDate = mrzResult.getDateOfExpiry().getDate().toString();
                    String dateOfBirth = mrzResult.getDateOfBirth().getDate().toString();

                    PersonalIdModel idModel = new PersonalIdModel(
                            new Options(activity).getSenderId() , firstName , lastName ,expirationDate ,
                            country , dateOfBirth , gender , nationality , "" , passportNumber,
                            idNumber , "2");

                    if (callback != null)
                        callback.passprotResult(idModel);
                }
            }

        }

    }

    /**
     * Must receive the host's permission result; it scans only when the code matches
     * PERMISSION_CAMERA and the first grant entry is PERMISSION_GRANTED.
     */
    public void onPermissionResult(int requestCode , int[] grantResults){

        if(requestCode == PERMISSION_CAMERA) {
            if( grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (ContextCompat.checkSelfPermission(activity , android.Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {

                    startScaning();

                }
            }
        }
    }

    /**
     * One method per document type; front scans also deliver the encoded face and full-document
     * images.
     */
    public interface setScannerCallback {

        void frontIdResult(byte[] imageBytes, byte[] documentImageBytes , PersonalIdModel idModel);
        void backIdResult(PersonalIdModel idModel);
        void passprotResult(PersonalIdModel idModel);

    }

    /**
     * Must be called before startScaning so that the permission request and onPermissionResult use
     * the same code.
     */
    public void setCameraPermissionCode(int permissionCode){
        this.PERMISSION_CAMERA = permissionCode;
    }

    /**
     * Changes only the key checked in startScaning; MicroblinkSDK received its key in initID
     * during construction.
     */
    public void setLicenseKey(String key){
        licenseKey = key;
    }

}
