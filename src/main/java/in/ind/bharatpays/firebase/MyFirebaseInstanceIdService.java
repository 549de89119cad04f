/*
 * Subclasses the Firebase instance-id service but adds no members.
 */
package in.ind.bharatpays.firebase;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
}
