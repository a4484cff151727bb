/*
 * Downloads a PDF from the URL in the "lien" extra into external storage under strConfig.name/pdf,
 * then opens it with a PDF viewer and finishes. If the file is already there and readable, it is
 * opened directly without downloading. Downloading runs on a worker thread. Progress and errors
 * reach the TextView only through setText and setTextError, which post to the UI thread.
 */
package fenritec.appmodus.com.liens;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.TextView;

import hyundai.appmodus.com.R;
import hyundai.appmodus.com.strConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import fenritec.appmodus.com.customviews.Title2View;

public class PDFDownLoadActivity extends Activity {
	 
    
    /**
     * Overwritten in onCreate with the last segment of the download URL.
     */
    String dest_file_path = "test.pdf";
    int downloadedSize =0;
    String download_file_url="";
    /**
     * Taken from Content-Length; it is -1 when the server sends no length.
     */
    int totalsize;
    float per=0;
    TextView tv_loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfdown_load);
        if (android.os.Build.VERSION.SDK_INT > 9) {
			android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
			android.os.StrictMode.setThreadPolicy(policy);
			}
        Title2View myTitle = (Title2View)findViewById(R.id.barTitre);
		myTitle.setData(this);
        Intent i = getIntent();
		download_file_url = i.getExtras().getString("lien");
		// Keeps the part after the last '/', so "a/b/guide.pdf" gives "guide.pdf"; a URL with no
		// '/' is used whole.
		dest_file_path = download_file_url.substring(download_file_url.lastIndexOf('/') + 1);
        tv_loading = (TextView) findViewById(R.id.txt);
        tv_loading .setGravity(Gravity.CENTER);
        tv_loading .setTypeface(null, Typeface.BOLD);
        
        setText("Téléchargement PDF...");
        
        // Both folders are created before any download so the FileOutputStream in downloadFile can
        // open its target.
        String dCardPath = Environment.getExternalStorageDirectory()+"/"+strConfig.name+"/";
		File folder = new File(dCardPath);
		if(!folder.exists()) {
			folder.mkdirs();
		}
		folder = new File(Environment.getExternalStorageDirectory()+"/"+strConfig.name+"/pdf/");
		if(!folder.exists()) {
			folder.mkdirs();
		}
		File dir = new File(Environment.getExternalStorageDirectory()+"/"+strConfig.name +"/pdf/"+dest_file_path);	
         // A missing file, or one that is not a readable regular file, is downloaded again.
         if (!dir.exists()) {
        	 downloadAndOpenPDF();
         } else {
        	 if (dir.isFile() && dir.canRead()) {
        		 Uri docPdf = Uri.fromFile(dir);
        			try{
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(docPdf, "application/pdf");
                        // Clears any activities above the viewer if it is already in the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Finishing means pressing back from the viewer does not return to this
                        // loading screen.
                        finish();
                    } catch (ActivityNotFoundException e){
                        // setError shows the message as an error indicator on the TextView, and
                        // this activity stays open.
                        tv_loading .setError("L'application PDF Reader n'est pas installé sur votre appareil");
                    }
        		 } else{
        		 downloadAndOpenPDF();
        	 }
         }
    }
 
    public static boolean canDisplayPdf(Context context) {
       PackageManager packageManager = context.getPackageManager();
       Intent testIntent = new Intent(Intent.ACTION_VIEW);
       testIntent.setType("application/pdf");
       // A count above zero means at least one installed activity accepts ACTION_VIEW for the PDF
       // type.
       if (packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
           return true;
       }
       else {
           return false;
       }
    }
 
    void downloadAndOpenPDF() {
        // The download runs off the main thread; the viewer is started and the activity finished
        // from this worker thread.
        new Thread(new Runnable() {
            public void run() {
                try{
                    // When downloadFile returns null, Uri.fromFile throws and the catch below
                    // shows the missing-viewer message.
                    Uri path = Uri.fromFile(downloadFile(download_file_url));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                	// Posted to the UI thread because views may only be changed there.
                	runOnUiThread(new Runnable(){
                		public void run() {
                			tv_loading .setError("L'application PDF Reader n'est pas installé sur votre appareil");
                		}
                	});
                }
            }
        }).start();
    }
 
    /**
     * Returns null if the download fails; a copy that stopped partway is deleted.
     */
    File downloadFile(String dwnload_file_path) {
        File file = null;
        try {
            URL url = new URL(dwnload_file_path);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            File SDCardRoot = Environment.getExternalStorageDirectory();
            // Same path that onCreate checks, so a finished download is reused on the next launch.
            file = new File(SDCardRoot,strConfig.name +"/pdf/"+ dest_file_path);
            FileOutputStream fileOutput = new FileOutputStream(file);
            InputStream inputStream = urlConnection.getInputStream();
            totalsize = urlConnection.getContentLength();
            setText("Téléchargement PDF...");
            
            // One MiB buffer; each read may fill it only partly, and bufferLength says how many
            // bytes arrived.
            byte[] buffer = new byte[1024*1024];
            int bufferLength = 0;
 
            // read returns -1 at end of stream, which ends the loop.
            while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                // With totalsize 512000 and downloadedSize 256000, per is 50, and the text reads
                // "500 KB" because 512000/1024 uses integer division.
                per = ( (float)downloadedSize/totalsize ) * 100;
                setText("Taille totale du fichier PDF : " + totalsize/1024 + " KB\n\nTéléchargement PDF " + (int)per + "% complet");
            }
            // Closing flushes the last bytes to the file before it is handed to the viewer.
            fileOutput.close();
            setText("Téléchargement terminé . Ouvrir l'application PDF installé dans l'appareil.");
        } catch (Exception e) {
            // Deletes a partly written file so the existence check in onCreate does not later open
            // it.
            if (file != null)
                file.delete();
            file = null;
            setTextError("Impossible de télécharger l'image. S'il vous plaît vérifier votre connexion Internet .", Color.RED);
        }
        return file;
    }
 
    /**
     * Can be called from the worker thread; the color and text are applied on the UI thread.
     */
    void setTextError(final String message, final int color) {
        runOnUiThread(new Runnable(){
            public void run() {
            	tv_loading .setTextColor(color);
            	tv_loading .setText(message);
            }
        });
    }
 
    /**
     * Posts the text change to the UI thread, so download progress can be reported from the worker
     * thread.
     */
    void setText(final String txt) {
        runOnUiThread(new Runnable(){
            public void run() {
            	tv_loading .setText(txt);
            }
        });
    }
}
