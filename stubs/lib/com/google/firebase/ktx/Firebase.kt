// Replacement for the Firebase entry point (not served): the receiver of the firestore extension.
package com.google.firebase.ktx

object Firebase
