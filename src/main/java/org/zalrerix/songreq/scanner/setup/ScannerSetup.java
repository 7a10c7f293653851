/*
 * JavaFX entry point for the scanner setup window. start loads the layout from ScannerSetup.fxml,
 * found relative to this class, wraps it in a scene and shows it under the title Scanner Setup.
 */
package org.zalrerix.songreq.scanner.setup;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class ScannerSetup extends Application {

	@Override
	public void start(Stage stage) throws Exception {
		Parent root = FXMLLoader.load(getClass().getResource("ScannerSetup.fxml"));
		stage.setScene(new Scene(root));
		stage.setTitle("Scanner Setup");
		stage.show();
	}

	public static void main(String[] args) {
		launch(args);
	}

}
