package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The system photo picker letting the user choose up to maxPictures images; the result is the
 * list of picked content Uris.
 */
public class ImagePickerContract extends ActivityResultContracts.PickMultipleVisualMedia {

    public ImagePickerContract(int maxPictures) {
        super(maxPictures);
    }
}
