package org.daltenia.jsfserver.tools;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.daltenia.util.file.FileManager;

/**
 * Can be used to check String pattern in file system.
 * <p>
 * arg1: drectory to be searched
 * <p>
 * further args: strings to be searched
 * <p>
 * Option: @exclude@:excludefile Will not process a file with name "excludefile"
 * <p>
 * Option: @nodrilldown@: Will check only the top level
 * <p>
 * Option: @message@:message is added to the error thrown when processing fails.
 */
public class SearchFilesForString {

  /**
   * Expects the directory or single file to search as the first argument. Without it, the array
   * access fails and the run ends with the Error thrown at the bottom.
   */
  public static void main(String[] args) {
    String message = "";
    try {

      boolean withDrillDown = true;

      String directory = args[0];
      directory = new File(directory).getCanonicalPath();
      List<String> searchStrings = new ArrayList<String>();
      List<String> excludedFileNames = new ArrayList<String>();
      // Options may appear in any order among the search strings. If "@message@:" is given twice,
      // the later one wins.
      for (int i = 1; i < args.length; i++) {
        String arg = args[i];
        if (arg.startsWith("@exclude@:")) {
          excludedFileNames.add(arg.substring("@exclude@:".length()));
        } else if (arg.startsWith("@message@:")) {
          message = arg.substring("@message@:".length());
        } else if ("@nodrilldown@".equals(arg)) {
          withDrillDown = false;
        } else {
          searchStrings.add(arg);
        }
      }
      System.out.println("Checking directory/file: " + directory);
      List<File> allFiles = new ArrayList<File>();
      File directoryFile = new File(directory);
      if (directoryFile.isDirectory()) {
        // Only a directory is expanded. Any other path, even one that does not exist, is checked
        // as a single file.
        addFileNames(directory, allFiles, withDrillDown);
      } else {
        allFiles.add(directoryFile);
      }
      // This count is taken before exclusions, so excluded files are included in it.
      System.out.println("Number of files checked: " + allFiles.size());
      for (File file : allFiles) {
        // excluded files are not checked
        if (excludedFileNames.contains(file.getName())) {
          continue;
        }
        checkFile(file, searchStrings);
      }
    } catch (Throwable t) {
      t.printStackTrace();
      // Every failure, including a detected search string, ends as an Error so a calling build
      // step fails. The argument list and the optional message are added to help locate the cause.
      throw new Error("Problem processing: " + Arrays.toString(args) + "\n\n" + message, t);
    }
  }

  /**
   * Stops the whole run at the first search string found. Later strings and files are not checked.
   */
  private static void checkFile(File file, List<String> searchStrings) {
    String content = null;
    try {
      content = FileManager.readUTF8File(file.getAbsolutePath(), true);
    } catch (Throwable e) {
    }
    // Files that cannot be read as UTF-8 are skipped silently instead of failing the run.
    if (content == null) {
      return;
    }
    // always exclude files with "//NOCHECK" - they are not check at all
    if (content.contains("//NOCHECK")) {
      return;
    }
    for (String searchString : searchStrings) {
      boolean containsSearchString = checkIfStringContainsSearchString(content, searchString);
      if (containsSearchString) {
        throw new Error("String " + searchString + " detected in file: " + file.getAbsolutePath());
      }
    }
  }

  /**
   * Returns true at the first match that has no "//NOLINECHECK" on its line. The marker only
   * counts after the match. For "a foo //NOLINECHECK\nfoo" searching "foo", the match at 2 is
   * skipped (marker at 6, line end at 19), and the match at 20 returns true.
   */
  public static boolean checkIfStringContainsSearchString(String content, String searchString) {
    int currentIndex = 0;
    checkloop: while (true) {
      int index = content.indexOf(searchString, currentIndex);
      if (index < 0) {
        return false;
      }
      // A line may contain "//NOLINECHECK" to tell that the check on this line should be ignored
      // (line always ends by \n)
      int endIndex = content.indexOf("\n", index);
      if (endIndex < 0) {
        endIndex = content.length();
      }
      int indexNoLineCheck = content.indexOf("//NOLINECHECK", index);
      if (indexNoLineCheck >= 0 && indexNoLineCheck < endIndex) {
        // since line does not have to be taken into consideration, we are checking for the next
        // appearance of this string
        currentIndex = index + 1;
        continue checkloop;
      }

      // we found a String which did not have the "//NOLINECHECK" in its line
      return true;
    }
  }

  private static void addFileNames(String directory, List<File> allFiles, boolean withDrillDown) {
    List<File> dirFiles = FileManager.getFilesOfDirectory(directory);
    for (File dirFile : dirFiles) {
      allFiles.add(dirFile);
    }
    if (withDrillDown) {
      List<File> dirs = FileManager.getDirectoriesOfDirectory(directory);
      for (File dir : dirs) {
        // skip .svn directories
        if (dir.getAbsolutePath().endsWith("\\.svn")) {
          continue;
        }
        addFileNames(dir.getAbsolutePath(), allFiles, withDrillDown);
      }
    }
  }

}
