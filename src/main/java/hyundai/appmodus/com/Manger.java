/*
 * Fetches JSON from a server and caches each answer as a text file in a folder named by
 * strConfig.name on external storage, addressed by a folder and a base file name with ".txt"
 * added. downloadPage and downloadPage_post reuse the cached file until its requestTime plus
 * expiryTime, both in seconds, has passed, and otherwise call telecharge or telecharge_post. Those
 * fetch over HTTP with 3-second timeouts, add requestTime to the JSON and write it with
 * createFile. They fall back to the cached file, or an empty string, on a non-200 status or any
 * exception. new_downloadPage returns the cache at once and refreshes it asynchronously.
 */
package hyundai.appmodus.com;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class Manger {

	Context ctx;
	public Manger(Context context)
	{
		ctx = context;
	}
	
	/**
	 * Produces Base64 with '=' swapped for '_', '+' for '-' and '/' for '.', and drops the line
	 * breaks that Base64.DEFAULT inserts. For example, "ab?" encodes to "YWI/" and is returned as
	 * "YWI.", while "a" gives "YQ==" and then "YQ__".
	 */
	public String encodeBase64_sansurl(String text){
		byte[] data = null;
		try {
			data = Base64.encode(text.getBytes("UTF-8"), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
        String base64 = null;
		try {
			base64 = new String(data,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        base64 = base64.replace("=", "_");
        base64 = base64.replace('+', '-'); 
        base64 = base64.replace('/', '.'); 
        base64 = base64.replace("\n", "");
        return base64;
	}
	
	/**
	 * Only JSONObject parsing is tried, so a valid JSON array such as "[1]" also gives false.
	 */
	public boolean isJSONValid(String test) {
	    try {
	        new JSONObject(test);
	    } catch (JSONException ex) {
	       return false;
	      
	    }
	    return true;
	}

	/**
	 * Static counterpart of encodeBase64_sansurl with the same character swaps, so both return the
	 * same text for the same input.
	 */
	public static String getBase64(String par)
	{
		byte[] data2 = null;
		try {
			data2 = par.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String base64 = Base64.encodeToString(data2, Base64.DEFAULT);
		
		base64 = base64.replace('=', '_');
		base64 = base64.replace('+', '-');
		base64 = base64.replace('/', '.');
		base64 = base64.replace("\n", "");
		return base64;
	}
	
	/**
	 * Reads with the platform default charset and ends every line, the last one included, with
	 * "\n". So "\r\n" endings become "\n", a non-empty stream yields text ending in a newline, and
	 * an empty stream gives "".
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line).append("\n");
		}
		reader.close();
		return sb.toString();
	}
	
	public static String getStringFromFile(String filePath) throws Exception {
		File fl = new File(filePath);
		FileInputStream fin = new FileInputStream(fl);
		String ret = convertStreamToString(fin);
		//Make sure you close all streams.
		fin.close();        
		return ret;
	}
	
	/**
	 * Returns the text of Folder/filename inside the strConfig.name folder, or null after logging
	 * when it can't be opened or read. The declared IOException is never thrown, because every
	 * exception is caught here.
	 */
	public String readFile(String Folder, String filename) throws IOException {	
		String collected=null;
		try {
			File file = new File(Environment.getExternalStorageDirectory(), strConfig.name+ "/"+Folder+"/"+filename);
			collected = getStringFromFile(file.getAbsolutePath());
			
		}
		catch (Exception e) {
			Log.i("err1", ">>"+e.getMessage());
			e.printStackTrace();
		}
		return collected;
	}

	/**
	 * Makes sure the base and sub folders exist, replaces any existing file and writes Data with
	 * the platform default charset. Failures are only logged, so a caller can't tell whether the
	 * cache file was written.
	 */
	public void createFile(String Folder,String filename,String Data){
		   File file11 = new File(Environment.getExternalStorageDirectory(), strConfig.name+"/");
		    if (!file11.exists()) {
				file11.mkdirs();
			}
		    File file12 = new File(Environment.getExternalStorageDirectory(), strConfig.name+"/"+Folder+"/");
		    if (!file12.exists()) {
				file12.mkdirs();
			}
		   File file = new File(Environment.getExternalStorageDirectory(), strConfig.name+"/"+Folder+"/"+filename);
		   	if(file.exists())
		   		file.delete();
		    byte[] data;
		    FileOutputStream fos = null;
		    try {
		        data = new String(Data).getBytes();
		        fos = new FileOutputStream(file);
		        fos.write(data);
		        fos.flush();
		        fos.close();
		    } 
		    catch (Exception e) {
		        Log.i("Erreur creation fichier",e.getMessage());
		    }finally {if (fos != null) {try {fos.close();} catch (Exception e) {e.printStackTrace();}}}
	}
	
	/** Stores a JSON answer with its requestTime, as telecharge does; an answer that isn't JSON is not stored. */
	void createFileWithTime(String Folder,String filename,String Data){
		try {
			JSONObject jo = new JSONObject(Data);
			// Whole seconds, truncated: 12345678 ms times 0.001 is 12345.678, cast to 12345, the
			// same unit downloadPage compares against.
			jo.put("requestTime", (long) (System.currentTimeMillis()*0.001));
			createFile(Folder,filename,jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the fresh body on a 200 answer. On any other status or any exception (network,
	 * timeout, or a body that isn't a JSON object) it returns the cached file's text, or "" when
	 * there is no cache file. On success the file gets the JSON with requestTime, but the returned
	 * string is the body as read, without that field.
	 */
	public String telecharge(String Strurl, String dos,String fic) throws Exception {
		BufferedReader in = null;
		String data=null;
		HttpClient client = null;
		 try {  
			  URI url = new URI(Strurl);
		      HttpParams params = new BasicHttpParams();
		      // Both limits are 3000 ms: the first for opening the connection, the second for the
		      // wait between incoming data.
		      HttpConnectionParams.setConnectionTimeout(params, 3000);
		      HttpConnectionParams.setSoTimeout(params, 3000);

		      client = new DefaultHttpClient(params);
		      HttpGet request = new HttpGet();
		      
		      request.setHeader("User-Agent", "AppModus "+strConfig.version);
		      
		      request.setURI(url);
		      HttpResponse response = client.execute(request);
		      int statut = response.getStatusLine().getStatusCode();
		      if (statut != HttpStatus.SC_OK) {
		    	
		    	  // A failing status leaves the old cache file untouched and serves it instead.
		    	  if(new File(Environment.getExternalStorageDirectory(), strConfig.name+"/"+dos+"/"+fic+".txt").exists())
				  {
					  try {
						data = readFile(dos,fic+".txt").toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
				  }
				  else
				  {
					  data="";
				  }
		    	  
		      }else
		      {

		    	  in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			      StringBuffer sb = new StringBuffer("");
			      String l = "";
			      String nl = System.getProperty("line.separator");
			      while ((l = in.readLine()) != null) {
			            sb.append(l + nl);
			      }
			      in.close();
			     
			      data = sb.toString();
					
			      // Strips this exact empty HTML wrapper wherever it appears in the body before
			      // parsing.
			      data = data.replace("<html><body bgcolor=\"#FFFFFF\"></body></html>","");
			      // Parsing doubles as validation: a body that isn't a JSON object throws here,
			      // which skips the write and leads to the cache fallback in the catch.
			      JSONObject jo = new JSONObject(data);
				  
			      long currentTimestamp=0L;
			      currentTimestamp = (long) (System.currentTimeMillis()*0.001);
			      
				  jo.put("requestTime", currentTimestamp);
				  
				  createFile(dos,fic+".txt",jo.toString());
				  
   

		      }
		  } catch (Exception e) {
			  
			  if(new File(Environment.getExternalStorageDirectory(), strConfig.name+"/"+dos+"/"+fic+".txt").exists())
			  {
				  try {
					data = readFile(dos,fic+".txt").toString();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			  }
			  else
			  {
				  data="";
			  }
			  
		}finally {if (in != null) {try {in.close();} catch (Exception e) {e.printStackTrace();}}
		// A new client is built on each call, so its connection manager is shut down whatever the
		// outcome.
		if (client != null) client.getConnectionManager().shutdown();}
		 
	     return data.toString();
	}
	
	/**
	 * Serves the cached file while it is fresh and downloads otherwise. With requestTime 1000 and
	 * expiryTime 3600, the cache is used until the current second passes 4600. Only requestTime is
	 * added locally, so expiryTime has to arrive in the server's JSON. A missing or non-numeric
	 * field, or an unreadable file, throws, and the catch turns that into a download.
	 */
	public String downloadPage(String dossier,String fichier,String url) throws Exception
	{
		String data=null;
		File fil = new File(Environment.getExternalStorageDirectory(),  strConfig.name+"/"+dossier+"/"+ fichier+".txt");
		if(fil.exists()) 
		{
			try {
				
				data = readFile(dossier,fichier+".txt").toString();
				   
				  JSONObject jo = new JSONObject(data);
				  
				  String requestTime = jo.getString("requestTime");
				  String expiryTime = jo.getString("expiryTime");
				  
				  Long dateEx = Long.parseLong(requestTime)+ Long.parseLong(expiryTime);
				  
				  long currentTimestamp;
				  currentTimestamp = (long) (System.currentTimeMillis()*0.001);
				  
				  // Equality still counts as fresh; only a strictly later second triggers the
				  // download.
				  if(currentTimestamp >  dateEx)
				  {
					  data = telecharge(url,dossier,fichier);
					  
				  }
				
			} catch (Exception e) {
				 data = telecharge(url,dossier,fichier);
			}
			
		}
		else
			data = telecharge(url,dossier,fichier);
		
		return data.toString();
	}

	
	
	/**
	 * Same flow as telecharge, but as a form POST carrying post as its single field "query".
	 * Unlike telecharge, a successful call returns the JSON with requestTime added, the same text
	 * that is written to the file.
	 */
	public String telecharge_post(String Strurl, String post, String dos,String fic) throws Exception {
		BufferedReader in = null;
		String data=null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(Strurl);
        
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 3000);
        HttpConnectionParams.setSoTimeout(params, 3000);
        
        // The timeouts are set on the request's own params, while the client is built with
        // defaults.
        httppost.setParams(params);
        try {
  		      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
              nameValuePairs.add(new BasicNameValuePair("query",post));
              
              // PromotionActivity passes text from encodeBase64_sansurl here, whose '.', '-' and
              // '_' need no escaping in form encoding.
              httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

              HttpResponse response = httpclient.execute(httppost);
              int statut = response.getStatusLine().getStatusCode();
              if (statut != HttpStatus.SC_OK) {
            	  
            	  if(new File(Environment.getExternalStorageDirectory(), strConfig.name+"/"+dos+"/"+fic+".txt").exists())
				  {
					  try {
						data = readFile(dos,fic+".txt").toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
				  }
				  else
				  {
					  data="";
				  }
            	  
                  
              }else
              {
            	  in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		    	  StringBuffer sb = new StringBuffer("");
		    	  String l = "";
		    	  String nl = System.getProperty("line.separator");
			      while ((l = in.readLine()) != null) {
			            sb.append(l + nl);
			      }
			    
			      in.close();
			      data = sb.toString();
			      data = data.replace("<html><body bgcolor=\"#FFFFFF\"></body></html>","");
			      
			      
				  JSONObject jo = new JSONObject(data);
				  
				  long currentTimestamp;
				  currentTimestamp = (long) (System.currentTimeMillis()*0.001);
				  
				  jo.put("requestTime", currentTimestamp);
				  
				  data = jo.toString();
				  
				  createFile(dos,fic+".txt",jo.toString());

                  
              }

          } catch (Exception e) {
        	  Log.i(">>msg", ">>"+e.getMessage()); 
        	  if(new File(Environment.getExternalStorageDirectory(), strConfig.name+"/"+dos+"/"+fic+".txt").exists())
			  {
				  try {
					data = readFile(dos,fic+".txt").toString();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			  }
			  else
			  {
				  data="";
				  
			  }
        	  
		}finally {if (in != null) {try {in.close();} catch (Exception e) {e.printStackTrace();}}
		httpclient.getConnectionManager().shutdown();}
		 
	     return data.toString();
	}
	

	
	/**
	 * Uses the same freshness rule as downloadPage. The cache file is chosen only by dossier and
	 * fichier, not by url or post, so two queries given the same names share one file and
	 * overwrite each other.
	 */
	public String downloadPage_post(String dossier,String fichier,String url,String post) throws Exception
	{
		String data=null;
		File fil = new File(Environment.getExternalStorageDirectory(),  strConfig.name+"/"+dossier+"/"+ fichier+".txt");
		if(fil.exists()) 
		{
			try {
				data = readFile(dossier,fichier+".txt").toString();
				  
				  JSONObject jo = new JSONObject(data);
				  
				  String requestTime = jo.getString("requestTime");
				  String expiryTime = jo.getString("expiryTime");
				  
				  Long dateEx = Long.parseLong(requestTime)+ Long.parseLong(expiryTime);
				  
				  long currentTimestamp;
				  currentTimestamp = (long) (System.currentTimeMillis()*0.001);
				  if(currentTimestamp >  dateEx)
				  {
					 data = telecharge_post(url,post,dossier,fichier);
					  
				  }
				
			} catch (Exception e) {
			    data = telecharge_post(url,post,dossier,fichier);
			}
			
		}
		else
		{
			data = telecharge_post(url,post,dossier,fichier);
		}
			
		
		return data.toString();
	}
	
	/**
	 * Never waits for the network. It returns the cached text, fresh or stale, or "" when there is
	 * no file or it can't be read. When the cache is missing, expired or unusable, it starts an
	 * asynchronous GET whose answer is stored with createFileWithTime, so new data only reaches a
	 * later call.
	 */
	public String new_downloadPage(final String dossier,final String fichier,String url) throws Exception
	{
		String data="";
		
		File fil = new File(Environment.getExternalStorageDirectory(),  strConfig.name+"/"+dossier+"/"+ fichier+".txt");
		if(fil.exists()) 
		{
			try {
				data = readFile(dossier,fichier+".txt").toString();
				   
				  JSONObject jo = new JSONObject(data);
				  
				  String requestTime = jo.getString("requestTime");
				  String expiryTime = jo.getString("expiryTime");
				  
				  Long dateEx = Long.parseLong(requestTime)+ Long.parseLong(expiryTime);
				  
				  long currentTimestamp;
				  currentTimestamp = (long) (System.currentTimeMillis()*0.001);
				  
				  if(currentTimestamp >  dateEx)
				  {
					  AsyncHttpClient client1 = new AsyncHttpClient();
							client1.get(url, new AsyncHttpResponseHandler() {
							    @Override
							    public void onSuccess(String response) {
							    	
							    	 // Runs after this method has returned, so its result reaches
							    	 // callers only through the file.
							    	 createFileWithTime(dossier,fichier+".txt",response);
							    	
							    }	
							});
				  }
				
			} catch (Exception e) {
				AsyncHttpClient client1 = new AsyncHttpClient();
				client1.get(url, new AsyncHttpResponseHandler() {
				    @Override
				    public void onSuccess(String response) {
				    	
				    	 createFileWithTime(dossier,fichier+".txt",response);
				    	
				    }	
				});
			}
			
		}
		else
		{
			AsyncHttpClient client1 = new AsyncHttpClient();
					client1.get(url, new AsyncHttpResponseHandler() {
					    @Override
					    public void onSuccess(String response) {
					    	
					    	 createFileWithTime(dossier,fichier+".txt",response);
					    	
					    }	
					});
		}
			

		return data.toString();
	}
	
	
}
