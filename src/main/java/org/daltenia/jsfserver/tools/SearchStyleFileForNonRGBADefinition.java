package org.daltenia.jsfserver.tools;

import java.io.File;
import java.util.List;

import org.daltenia.util.file.FileManager;

public class SearchStyleFileForNonRGBADefinition {

  public static void main(String[] args) {
    String styleDirectory = "C:\\devuser\\git\\eclnt_clientrisc\\web\\styles";
    checkFiles(styleDirectory);
  }

  /**
   * Only the top level of the directory is read. Only names ending in ".xml" (case-sensitive) are
   * checked.
   */
  private static void checkFiles(String styleDirectory) {
    List<File> files = FileManager.getFilesOfDirectory(styleDirectory);
    for (File file : files) {
      String fileName = file.getName();
      if (fileName.endsWith(".xml") == false) {
        continue;
      }
      checkFile(file);
    }
  }

  private static void checkFile(File file) {
    System.out.println("Checking file: " + file.getAbsolutePath());
    String content = FileManager.readUTF8File(file.getAbsolutePath(), true);
    int currentIndex = 0;
    checkloop: while (true) {
      int index = content.indexOf("#", currentIndex);
      if (index < 0) {
        break checkloop;
      }
      String color = null;
      try {
        // Fails when fewer than eight characters follow '#'; color then takes the rest, which is
        // reported as wrong.
        color = content.substring(index + 1, index + 9);
      } catch (Throwable t) {
        color = content.substring(index + 1);
      }
      boolean foundOneCharactedOutsideRange = color.length() < 8;
      if (foundOneCharactedOutsideRange == false) {
        // An error is raised when one of the eight characters after '#' is not a hex digit, so a
        // value like "#FF0000" followed by a quote fails, because the quote falls within the eight.
        for (int i = 0; i < 8; i++) {
          char c = color.charAt(i);
          if ("1234567890ABCDEFabcdef".contains("" + c) == false) {
            foundOneCharactedOutsideRange = true;
            break;
          }
        }
      }
      if (foundOneCharactedOutsideRange) {
        throw new Error("Wrong color definition: #" + color + " in " + file.getAbsolutePath());
      }
      // Advances by one so that every '#' is examined, including ones inside the eight characters
      // just read.
      currentIndex = index + 1;
    }
  }
}
