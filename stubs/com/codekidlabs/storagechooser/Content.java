// Stand-in for the storage-chooser library (com.codekidlabs.storagechooser), which no registry
// serves: the texts of the chooser.
package com.codekidlabs.storagechooser;

public class Content {

    String overviewHeading;

    public void setOverviewHeading(String overviewHeading) {
        this.overviewHeading = overviewHeading;
    }
}
