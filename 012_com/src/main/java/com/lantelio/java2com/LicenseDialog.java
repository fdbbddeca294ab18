/*
 * Collects a company name, contact email and 32-character license code in an AWT window, accepts
 * the code only when its 16 hex byte pairs equal the Md5 digest of a string built from company and
 * email, and saves or loads those three values as a serialized LicenseDialog. buildUi creates the
 * window lazily and registers this object as listener on every button and text field, so
 * checkLicense, show and the event handlers can rely on the widgets once it has run. A successful
 * checkLicense copies the trimmed inputs into the persisted fields and keeps the digest in
 * signature, which printLicense hashes again with the company and a version string to print a
 * derived digest.
 */
package com.lantelio.java2com;

import java.awt.Button;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintStream;
import java.io.Serializable;

class LicenseDialog implements Serializable, ActionListener, TextListener {
    /**
     * Only company, contactEmail and licenseCode are non-transient, so they are the whole state
     * written by Save and read by Load; buildUi seeds the text fields from them.
     */
    String company = ""; //$NON-NLS-1$
    String contactEmail = ""; //$NON-NLS-1$
    String licenseCode = ""; //$NON-NLS-1$
    /**
     * Last directory and file chosen in a FileDialog, reused as the starting point for the next
     * Save or Load.
     */
    transient String directory;
    transient String fileName;
    transient Button loadButton;
    transient Button saveButton;
    transient Button closeButton;
    transient Frame frame;
    transient TextField emailField;
    transient TextField companyField;
    transient TextField licenseField;
    /**
     * Digest from the last successful checkLicense; null until then and never serialized, so
     * printLicense reads it only after checkLicense has returned true.
     */
    transient byte[] signature;

    /**
     * Fires on every edit of the three fields, so Save is enabled only while the current input
     * passes checkLicense.
     */
    public void textValueChanged(TextEvent e) {
        saveButton.setEnabled(checkLicense());
    }

    /**
     * Returns true only when company and email are non-blank after trimming, the license is
     * exactly 32 characters, and each of its 16 two-character hex pairs equals the matching digest
     * byte; on success it also stores the trimmed values and the digest. It calls buildUi first
     * because it reads the text fields, so calling it also creates the hidden window.
     */
    boolean checkLicense() {
        buildUi();
        String company = companyField.getText().trim();
        String email = emailField.getText().trim();
        String license = licenseField.getText().trim();
        if (company.length() == 0 || email.length() == 0 || license.length() != 32) {
            return false;
        }
        byte[] info = new StringBuffer().append(decode("")).append(company).append(decode("")).append(email).append(decode("")).toString().getBytes(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Overwrites the last five bytes so the hashed tail reads xenu! whatever the suffix
        // produced; because this happens before hashing, changing these bytes changes every valid
        // license code.
        info[info.length - 4] = 'e';
        info[info.length - 2] = 'u';
        info[info.length - 5] = 'x';
        info[info.length - 3] = 'n';
        info[info.length - 1] = '!';

        Md5 md5 = new Md5();
        md5.init();
        md5.update(info, info.length);
        byte[] digest = md5.digest();
        // used alternates: true means nothing is pending and the loop tests whether all 16 bytes
        // are done, false means byte idx still has to be compared; when idx reaches 16 every pair
        // matched and the method commits the values.
        boolean used = true;
        int idx = 0;
        for (;;) {
            if (used) {
                if (idx < 0x10) {
                    used = false;
                    continue;
                }
                this.company = company;
                this.contactEmail = email;
                this.licenseCode = license;
                this.signature = digest;
                return true;
            }
            // Pair idx covers characters 2*idx and 2*idx+1; for example ff parses to 255 and
            // byteValue gives -1, matching a signed digest byte of -1. A pair that is not hex
            // throws NumberFormatException out of this method.
            byte c = Integer.valueOf(license.substring(idx * 2, idx * 2 + 2), 0x10).byteValue();
            if (digest[idx] != c)
                return false;
            idx++;
            used = true;
        }
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == closeButton) {
            frame.setVisible(false);
            return;
        }
        if (event.getSource() == saveButton) {
            FileDialog fileDialog = new FileDialog(frame, Messages.SAVE_LICENSE_DIALOG_TITLE, FileDialog.SAVE);
            fileDialog.setDirectory(directory);
            fileDialog.setFile(fileName);
            fileDialog.show();
            // A cancelled dialog returns null from getFile and leaves directory and fileName
            // unchanged; IO errors below are dropped without feedback.
            if (fileDialog.getFile() == null) {
                return;
            }
            directory = fileDialog.getDirectory();
            fileName = fileDialog.getFile();
            try {
                File file = new File(fileDialog.getDirectory(), fileDialog.getFile());
                ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(file));
                // Of this object's fields only the three non-transient strings are stored in the
                // file.
                outputStream.writeObject(this);
                outputStream.close();
            } catch (IOException ioe) {
            }
        }

        if (event.getSource() == loadButton) {
            FileDialog fileDialog = new FileDialog(frame, Messages.LOAD_LICENSE_DIALOG_TITLE, FileDialog.LOAD);
            fileDialog.setDirectory(directory);
            fileDialog.setFile(fileName);
            fileDialog.show();
            if (fileDialog.getFile() == null) {
                return;
            }
            directory = fileDialog.getDirectory();
            fileName = fileDialog.getFile();
            try {
                File file = new File(directory, fileName);
                ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(file)) {
                    // Rejects every class descriptor other than LicenseDialog with
                    // InvalidClassException, which the catch below swallows like any other load
                    // failure, leaving the current values untouched.
                    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!LicenseDialog.class.getName().equals(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "unexpected class in license file"); //$NON-NLS-1$
                        }
                        return super.resolveClass(desc);
                    }
                };
                LicenseDialog info = (LicenseDialog) inputStream.readObject();
                inputStream.close();
                // Only the three strings are copied; signature keeps its old value until the next
                // checkLicense.
                company = info.company;
                contactEmail = info.contactEmail;
                licenseCode = info.licenseCode;
                companyField.setText(company);
                emailField.setText(info.contactEmail);
                licenseField.setText(info.licenseCode);
            } catch (Exception ioe) {
            }
        }
    }

    /**
     * When the license check fails it prints three fixed lines and returns; otherwise it prints a
     * line with the company, then a digest of company, version and the stored signature, then the
     * signature itself, each byte as a signed decimal followed by a separator. Every exception,
     * including one from checkLicense, is caught and printed as a stack trace, so the declared
     * IOException never leaves this method.
     */
    void printLicense(PrintStream printWriter, String version) throws IOException {
        try {
            if (checkLicense() == false) {
                printWriter.println(decode("")); //$NON-NLS-1$
                printWriter.println(decode("")); //$NON-NLS-1$
                printWriter.println(decode("")); //$NON-NLS-1$
                return;
            }
            printWriter.println(new StringBuffer().append(decode("")).append(company).append(decode("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] info = new StringBuffer().append(decode("")).append(company).append(decode("")).append(version).append(decode("")).toString().getBytes(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

            // Replaces the first byte of the built string with 7 before hashing, and the 16
            // signature bytes are fed after it, so the printed digest depends on company, version
            // and the license digest.
            info[0] = 7;
            Md5 md5 = new Md5();
            md5.init();
            md5.update(info, info.length);
            md5.update(this.signature, 0x10);
            info = md5.digest();
            printWriter.print(decode("")); //$NON-NLS-1$

            for (int i = 0; i < info.length; i++)
                printWriter.print(new StringBuffer().append(info[i]).append(decode("")).toString()); //$NON-NLS-1$

            printWriter.println(decode("")); //$NON-NLS-1$
            printWriter.print(decode("")); //$NON-NLS-1$

            for (int i = 0; i < this.signature.length; i++)
                printWriter.print(new StringBuffer().append(this.signature[i]).append(decode("")).toString()); //$NON-NLS-1$

            printWriter.println(decode("")); //$NON-NLS-1$

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once: a non-null loadButton marks the UI as built, so later calls return at once and
     * keep the existing widgets and listeners.
     */
    void buildUi() {
        if (loadButton != null) {
            return;
        }

        loadButton = new Button(Messages.LOAD);
        saveButton = new Button(Messages.SAVE);
        closeButton = new Button(Messages.CLOSE);
        frame = new Frame(Messages.LICENSE_INFORMATION);
        emailField = new TextField(contactEmail, 40);
        companyField = new TextField(company, 40);
        licenseField = new TextField(licenseCode, 40);
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH; //Component grows in both X and Y direction to
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER; //fill all remaining entire row
        gridBagConstraints.weightx = 1.00; //100% horizontally
        frame.setLayout(gridBagLayout);
        // Labels use the layout's default constraints and each field uses REMAINDER, which ends
        // the row, so every label shares one row with its field and the field takes the spare
        // width.
        frame.add(new Label(Messages.COMPANY));
        frame.add(companyField);
        gridBagLayout.setConstraints(companyField, gridBagConstraints);
        frame.add(new Label(Messages.CONTACT_EMAIL));
        frame.add(emailField);
        gridBagLayout.setConstraints(emailField, gridBagConstraints);
        frame.add(new Label(Messages.LICENSE_CODE));
        frame.add(licenseField);
        gridBagLayout.setConstraints(licenseField, gridBagConstraints);
        Container panel = new Panel();
        // Panel keeps its default FlowLayout, which ignores the string constraint passed here, so
        // the buttons appear in add order.
        panel.add(loadButton, decode("")); //$NON-NLS-1$
        panel.add(saveButton, decode("")); //$NON-NLS-1$
        panel.add(closeButton, decode("")); //$NON-NLS-1$
        frame.add(panel);
        gridBagLayout.setConstraints(panel, gridBagConstraints);
        frame.pack();
        // Listeners are attached only after all widgets exist, because textValueChanged and
        // actionPerformed read saveButton, frame and the fields.
        loadButton.addActionListener(this);
        saveButton.addActionListener(this);
        closeButton.addActionListener(this);
        emailField.addTextListener(this);
        companyField.addTextListener(this);
        licenseField.addTextListener(this);
    }

    void show() {
        buildUi();
        // Save starts enabled only if the values already in the fields pass the check.
        saveButton.setEnabled(checkLicense());
        frame.setVisible(true);
    }

    /**
     * XORs each character with one of five keys chosen by index modulo 5, so indexes 0 and 5 share
     * a key; for example 'A' (0x41) at index 0 becomes 0x7d. Applying it twice returns the input.
     */
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            char c = chars[i];
            switch (i % 5) {
                case 0:
                    c ^= 0x3c;
                    break;
                case 1:
                    c ^= 0x11;
                    break;
                case 2:
                    c ^= 0x4b;
                    break;
                case 3:
                    c ^= 0x62;
                    break;
                default:
                    c ^= 0x71;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars);
    }
}
