package in.ind.bharatpays.firebase;

import c.d.b.r.q;

/**
 * Declares no members and relies entirely on its superclass.
 */
public class MyFirebaseInstanceIdService extends q {
}
