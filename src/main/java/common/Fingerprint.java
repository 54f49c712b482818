package common;

import com.digitalpersona.uareu.Fid;
import com.digitalpersona.uareu.ReaderCollection;
import com.digitalpersona.uareu.UareUGlobal;

/**
 * The fingerprint reader as the forms use it. DtrEntry identifies a capture against the stored
 * prints; EmployeeMaster's Scan enrols one by storing {@code Capture().getData()} as
 * {@code Employeefingerprint.fingerPrint}, which DtrEntry imports again as an ANSI 381 image.
 */
public class Fingerprint {

    /**
     * One capture from the first reader.
     *
     * @return the captured image, or null when there is no reader, nothing was captured, or the
     * capture failed
     */
    public Fid Capture() {
        try {
            // The reader list is fetched on every capture, so a reader attached after start-up is
            // found.
            ReaderCollection readers = UareUGlobal.GetReaderCollection();
            if (readers == null || readers.size() == 0) {
                return null;
            }
            // Only the first reader is used when several are attached.
            return readers.get(0).Capture();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            return null;
        }
    }
}
