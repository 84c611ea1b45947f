package viewer;

/** Told when the image viewer's restore is granted for the file shown. */
public interface ViewerActionListener {
    void onRestore(int position, String type, String filePath);
}
