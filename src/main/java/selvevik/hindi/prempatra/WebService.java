/*
 * Asks a SOAP web service whether there is anything newer than the latest image date in the local
 * database. getImageAvilable reads that date through TestAdapter, closes the database, and sends
 * "date|1" as the single input_values parameter. The namespace, service and method names come from
 * string resources. Only a literal "[]" reply counts as a positive answer. transport.call blocks
 * until the reply arrives, so the caller waits for the whole round trip.
 */
package selvevik.hindi.prempatra;

import android.content.Context;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class WebService {

    /*----------------------------------- WebService DELETE images --------------------------------*/
    String WEB_METHOD_NAME;
    String WEB_METHOD_NAME2;
    String NAMESPACE;
    String WS_NAME;

    Context mContext;

    TestAdapter myTestAdapter;
    String targetFileName;
    private static String DB_NAME = "PrempatraHindiDB.sqlite";

    private static final String TAG = "DELETE_IMAGES";
    String maxdate;

    // Declare the XML tag variables
    private static final String TAG_DESIGN_ID = "design_id";
    private static final String TAG_DB_DATE_TIME = "db_date_time";
    private static final String TAG_IMAGE_URL = "image_url_1";
    private static final String TAG_CATEGORY_ID = "category_id";
    String design_id, img_date_time, n_image_url, n_cat_id;


    public WebService(Context mContext) {
        this.mContext = mContext;
    }


    /*---------------------------------------- WebService DELETE images ------------------------------------*/
    // Returns true only when the service answers with an empty list
    public boolean getImageAvilable() {

        NAMESPACE = mContext.getResources().getString(R.string.namespace_name);
        WS_NAME = mContext.getResources().getString(R.string.ws_name);
        WEB_METHOD_NAME = mContext.getResources().getString(R.string.method_name);
        boolean returnValue=false;

        myTestAdapter = new TestAdapter(mContext,DB_NAME);
        myTestAdapter.createDatabase();
        myTestAdapter.open();

        // The database is opened, read and closed before the network call, so no handle stays open
        // while waiting on the service.
        String inputValues = myTestAdapter.GetImageMaxDate();
        myTestAdapter.close();
        // If GetImageMaxDate returns D, the value sent is "D|1"; a null date would be sent as
        // "null|1" by string concatenation.
        inputValues += "|" + "1";

        SoapObject request = new SoapObject(NAMESPACE, WEB_METHOD_NAME );
        PropertyInfo inputProperty = new PropertyInfo();
        inputProperty.setName("input_values");
        inputProperty.setValue(inputValues);
        inputProperty.setType(String.class);
        request.addProperty(inputProperty);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // dotNet makes ksoap2 encode the call in the style expected by .NET services, so the
        // parameter is matched by name in the service namespace.
        envelope.dotNet = true;
        // The endpoint URL is the namespace joined with the service name, and the SOAP action is
        // the namespace joined with the method name.
        AndroidHttpTransport transport = new AndroidHttpTransport(NAMESPACE+WS_NAME);
        transport.debug = true;

        try {
            transport.call(NAMESPACE+WEB_METHOD_NAME, envelope);
            SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
            // The match ignores case but not spaces, so "[ ]" or any non-empty list leaves the
            // result false.
            if(response.toString().equalsIgnoreCase("[]")) {
                Log.i(TAG, "No request for delete");
                returnValue=true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return returnValue;

    }
}
