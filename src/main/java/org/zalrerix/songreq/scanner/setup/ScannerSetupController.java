/*
 * JavaFX controller for the scanner setup dialog. It collects a host ID, a token and a list of
 * folders to scan. On Done it checks the inputs and then runs validateCodes, copyApp, createConfig
 * and createDesktopLink in that order. Each step returns null on success or a message, and the
 * chain stops at the first message. Button handlers go through activated, so both keyboard and
 * mouse can trigger them.
 */
package org.zalrerix.songreq.scanner.setup;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.DirectoryChooser;
import javafx.stage.Stage;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.HttpClientBuilder;
import org.zalrerix.songreq.data.Constants;

public class ScannerSetupController implements Initializable {

    private final static String HOME_FOLDER = System.getProperty("user.home")+File.separatorChar;
    /**
     * Same folder as Constants.HOME_PATH, where the jar, script, icon and properties file are
     * written.
     */
    private final static String SONGREQ_FOLDER = HOME_FOLDER+".songreq"+File.separatorChar;
    /**
     * Can be overridden by a system property; the value used here is also stored in the generated
     * config.
     */
    private final static String END_POINT = System.getProperty(Constants.END_POINT, "https://tunes-service.example/sr-ep-api/");
    private final static String SCANNER_JAR = System.getProperty("scanner.jar", "https://tunes-service.example/files/sr-scanner.jar");

    @FXML
    private ListView<String> folders;
    
	@FXML
	private Button remove;
	
	@FXML
	public TextField clientId;
	@FXML
	public TextField clientToken;
		
	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Remove stays disabled until a row is selected; the listener disables it again when the
		// selected item becomes null.
		remove.setDisable(true);
		
    	folders.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
    	
        folders.getSelectionModel().selectedItemProperty().addListener( new ChangeListener<String>() {
            public void changed(ObservableValue<? extends String> ov, String oldvalue, String newvalue) {
             	remove.setDisable(newvalue == null);
            }
        });    	
        
	}

	/**
	 * True for a key press or release whose text is a space or carriage return (Enter), or for a
	 * mouse click or release; any other event is ignored.
	 */
	private boolean activated(Event event) {
		
		boolean ret = false;
		
		if (event instanceof KeyEvent) {
			if (event.getEventType() == KeyEvent.KEY_PRESSED || event.getEventType() == KeyEvent.KEY_RELEASED) {
				switch (((KeyEvent)event).getText()) {
				case " ":
				case "\r":
					ret = true;
					break;
				default:
				}
			}
		} else if (event instanceof MouseEvent) {
			if (event.getEventType() == MouseEvent.MOUSE_CLICKED || event.getEventType() == MouseEvent.MOUSE_RELEASED) {
				ret = true;
			}
		}
	    
		return ret;
	}

	
	@FXML
	private void doneClicked(Event event) {
	
		if (activated(event)) {
			
			// The host ID is upper-cased but the token is only trimmed, because the token is
			// compared by exact length and sent unchanged.
			String hostId = clientId.getText().trim().toUpperCase();
			String srToken = clientToken.getText().trim();
			
			// A single alert is reused for every message in this handler, so its title and text
			// are reset before each show.
			Alert alert = new Alert(Alert.AlertType.NONE, "", ButtonType.OK);
			alert.setTitle("Mandatory Value");
			
			if (hostId.isEmpty()) {
				alert.setContentText("Host ID must be set.\n\nYou can get this in your email from tunes-service.example.");
				alert.showAndWait();
				clientId.requestFocus();
				return;
			}

			if (srToken.isEmpty()) {
				alert.setContentText("Token must be set.\n\nYou can get this in your email from tunes-service.example.");
				alert.showAndWait();
				clientToken.requestFocus();
				return;
			}
			
			// The token must be exactly 88 characters long after trimming.
			if (srToken.length() != 88) {
				alert.setContentText("Ensure you copy the entire Token.\n\nYou can get this in your email from tunes-service.example.");
				alert.showAndWait();
				clientToken.requestFocus();
				return;		
			}
				
			if (folders.getItems().isEmpty()) {
				alert.setContentText("Please add some folders to scan.");
				alert.showAndWait();
				// With no folders, the directory chooser opens right after the message, but the
				// user must press Done again.
				addFolder();
				return;		
			}
			
			try {
				
				folders.getScene().setCursor(Cursor.WAIT);
				
				ObservableList<String> items = folders.getItems();
				
				// The folder must exist before copyApp, createConfig and createDesktopLink write
				// into it.
				new File(SONGREQ_FOLDER).mkdirs();
				
				// Credentials are checked first, so nothing is downloaded or written for a
				// mismatched host ID and token.
				String response = validateCodes(hostId,srToken);
				
				if (response == null) {
					response = copyApp();
					if (response == null) {
						response = createConfig(items, hostId, srToken);
						if (response == null) {
							response = createDesktopLink(hostId);
					   }
					   
				    }
				}
				
				folders.getScene().setCursor(Cursor.DEFAULT);
				
				// On failure the dialog stays open with the message; only full success closes the
				// window.
				if (response != null) {
					alert.setContentText(response);
					alert.showAndWait();
					clientId.requestFocus();
				} else {
					alert.setTitle("Scanner Setup");
					alert.setContentText("Complete");				
					alert.showAndWait();
					Stage currentStage = (Stage) folders.getScene().getWindow();
					currentStage.close();
				}
				
			} catch (Exception e) {
				// Any unexpected runtime error is shown as its message instead of ending the
				// handler.
				alert.setContentText(e.getMessage());				
				alert.showAndWait();
			}
			
		}
			
		
	}

	@FXML
	private void cancelClicked(Event event) {		
		if (activated(event)) {
     		Stage currentStage = (Stage) folders.getScene().getWindow();
     		currentStage.close();
		}
	}
	
	private void addFolder() {
		DirectoryChooser chooser = new DirectoryChooser();
 		chooser.setTitle("Select Folder to Scan");
 		Stage stage = (Stage)folders.getScene().getWindow();
 		File selectedDirectory = chooser.showDialog(stage);
		if (selectedDirectory != null) {
			// Cancelling the chooser returns null and adds nothing; the same folder can be added
			// more than once.
			folders.getItems().add(selectedDirectory.getAbsolutePath());
		}		
	}
	
	@FXML
	private void addRow(Event event) {
		
		if (activated(event)) {
			addFolder();
		}
		
	}

	@FXML
	private void removeRow(Event event) {
		
		if (activated(event)) {
			// The indices are copied because the live selection changes as rows are removed; going
			// from the end keeps the remaining indices valid.
			List<Integer> selected = new ArrayList<>(folders.getSelectionModel().getSelectedIndices());
			for (int i=folders.getItems().size()-1;i>=0;i--) {
				if (selected.contains(i)) {
					folders.getItems().remove(i);			
				}
			}				
		}
		
	}


	
	/**
	 * Runs three independent steps: write the shortcut script with the host ID filled in, copy the
	 * icon, and on Windows run the script. Each step runs even if an earlier one failed, so an
	 * icon failure replaces the script message. Errors from running the script are ignored.
	 */
	private String createDesktopLink(String hostId) {
		
		String ret = null;

		try (InputStream is = this.getClass().getResourceAsStream("/mkIcon.vbs")) {
			String mkIcon = new String(IOUtils.toByteArray(is));
			// replaceAll treats hostId as a regex replacement, so a '$' or '\' in it would be
			// interpreted rather than copied.
			mkIcon = mkIcon.replaceAll("\\{srHostID\\}", hostId) ;
			try (PrintWriter out = new PrintWriter(SONGREQ_FOLDER+"mkIcon.vbs")) {
		    	out.println(mkIcon);
			}
		} catch (IOException e) {
			ret = "Could not create Link on Desktop";
		}

		try (InputStream is = this.getClass().getResourceAsStream("/songreq.ico")) {
			Files.copy(is, Paths.get(SONGREQ_FOLDER+"songreq.ico"), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			ret = "Failed to copy icon";
		}
		
		try {
			if (File.separatorChar == '\\') {
				String [] cmd = new String[2];
				cmd[0] = "C:\\WINDOWS\\System32\\cscript.exe";
				cmd[1] = SONGREQ_FOLDER+"mkIcon.vbs";			
				Process p = Runtime.getRuntime().exec(cmd);
				// Blocks until the script finishes so that setup completes only after the shortcut
				// step.
				p.waitFor();
			}
		} catch (Exception e) {
			// This is ok - a feature for Windows users
		}
		
		
		return ret;
	}
	
	
	/**
	 * Sends a GET to END_POINT + "clientInfo/validate/" + hostId with the token in the srToken
	 * header. Any status other than 200 gives the mismatch message, and a connection or URI error
	 * gives the service message. Null means the pair was accepted.
	 */
	public String validateCodes(String hostId, String srToken) {

		String ret = null;
		
		try {
		
			HttpClient httpClient = HttpClientBuilder.create().build();

			URIBuilder uriBuilder = new URIBuilder().setPath(END_POINT+"clientInfo/validate/"+hostId);	
			HttpGet httpGet = new HttpGet(uriBuilder.build());
			httpGet.addHeader(Constants.TOKEN_NAME, srToken);

            HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() != 200) {
				ret = "The Host ID and Token you entered are mismatched.  Did you signup at tunes-service.example?\n\nRemember to copy the Host ID and Token exactly as they are in your email.";
			} 
			
		} catch (IOException | URISyntaxException ex) {
			ret = "Issue connecting to Service.";
		}
		
		return ret;		
	}
	

	public String copyApp() {
		
		String ret = null;
		
		try (InputStream in = new URL(SCANNER_JAR).openStream()) {
			// Overwrites any existing jar, so running setup again refreshes the scanner.
			Files.copy(in, Paths.get(SONGREQ_FOLDER+"sr-scanner.jar"), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			ret = "Failed to copy sr-scanner.jar";
		}
	
		return ret;
		
	}
	

	/**
	 * Writes HOME_PATH + hostId + ".properties" with the token, the endpoint and the folders
	 * joined by ';', so a path that itself contains ';' cannot be told apart when read back. Any
	 * write error becomes the returned message.
	 */
	public String createConfig(ObservableList<String> items, String hostId, String srToken) {
		
		String ret = null;
		
		Properties config = new Properties();
		String fileName = Constants.HOME_PATH+hostId+".properties";		
		
		config.setProperty(Constants.CLIENT_TOKEN, srToken);			
		config.setProperty(Constants.FOLDER_PATH, String.join(";",items));
		config.setProperty(Constants.END_POINT, END_POINT);						
		
		try (Writer fw = new FileWriter(fileName)) {
			config.store(fw, "Do not modify this file manually.");						
		} catch (Exception e) {
			ret = "Could not create Property File.";
		}
		
		return ret;
		
	}


	
}
