/*
 * License dialog and validator: company, e-mail and a 32-character hex code are typed into an AWT
 * frame, and the code is accepted only if it matches the first 16 bytes of a Digest over the
 * company and e-mail. The dialog is built lazily by buildDialog, which checkLicense and showDialog
 * both call first. A successful check copies the trimmed values into the serializable fields and
 * keeps the computed digest. printLicense needs that digest. Save writes only the non-transient
 * fields, and Load reads them back through a stream that refuses any other class.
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

class License2 implements Serializable, ActionListener, TextListener
{
    /**
     * These three fields are serialized. All widgets and the digest are transient, so they are
     * null after deserialization until buildDialog runs.
     */
    String company = "";
    String email = "";
    String pCode = "";

    transient String directory;
    transient String fileName;
    transient Button loadButton;
    transient Button saveButton;
    transient Button closeButton;
    transient Frame frame;
    transient TextField emailField;
    transient TextField companyField;
    transient TextField licenseCodeField;
    /**
     * Holds the 16-byte result of the last successful checkLicense, and is chained into the second
     * digest in printLicense.
     */
    transient byte[] digest;

    public void textValueChanged(final TextEvent event) {
        // Each edit re-runs the full check, so Save stays enabled only while the current text
        // forms a valid license.
        saveButton.setEnabled(checkLicense());
    }

    // The license code is the hex form of a digest over company and e-mail.
    boolean checkLicense()
    {
        buildDialog();
        final String string = companyField.getText().trim();
        final String string2 = emailField.getText().trim();
        final String string3 = licenseCodeField.getText().trim();
        // The code must be exactly 32 characters, two hex digits for each of the 16 compared
        // digest bytes. An empty company or e-mail fails at once.
        if (string.length() != 0 && string2.length() != 0 && string3.length() == 32) {
            // getBytes uses the platform default charset, so non-ASCII company or e-mail text
            // hashes according to that charset.
            final byte[] array = new StringBuffer().append(decode("")).append(string).append(decode("")).append(string2).append(decode("")).toString().getBytes();
            array[array.length - 4] = 101;
            array[array.length - 2] = 117;
            array[array.length - 5] = 120;
            array[array.length - 3] = 110;
            array[array.length - 1] = 33;
            final Digest digest = new Digest();
            digest.init();
            digest.update(array, array.length);
            final byte[] b = digest.finish();
            // Example: the pair "0a" parses to 10, and "ff" parses to 255, whose byteValue is -1,
            // matching a digest byte of -1. A pair that is not hex ends the check with false.
            for (int i = 0; i < 16; ++i) {
                final byte byteValue;
                try {
                    byteValue = Integer.valueOf(string3.substring(i * 2, i * 2 + 2), 16).byteValue();
                }
                catch (NumberFormatException ex) {
                    return false;
                }
                if (b[i] != byteValue) {
                    return false;
                }
            }
            // Fields are updated only after all 16 bytes match, so a failed check leaves the
            // stored license unchanged.
            this.company = string;
            this.email = string2;
            this.pCode = string3;
            this.digest = b;
            return true;
        }
        return false;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        if (actionEvent.getSource() == this.closeButton) {
            this.frame.setVisible(false);
            return;
        }
        if (actionEvent.getSource() == this.saveButton) {
            // Mode 1 is FileDialog.SAVE. show() blocks until the user closes the dialog, and
            // getFile() returns null on cancel.
            final FileDialog fileDialog = new FileDialog(this.frame, Messages.SAVE_LICENSE_DIALOG_TITLE, 1);
            fileDialog.setDirectory(this.directory);
            fileDialog.setFile(this.fileName);
            fileDialog.show();
            if (fileDialog.getFile() == null) {
                return;
            }
            // The chosen location is remembered so the next Save or Load dialog opens there.
            this.directory = fileDialog.getDirectory();
            this.fileName = fileDialog.getFile();
            try {
                final ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(new File(fileDialog.getDirectory(), fileDialog.getFile())));
                // Only company, email and pCode are written. A write failure is ignored without
                // notice.
                objectOutputStream.writeObject(this);
                objectOutputStream.close();
            }
            catch (IOException ex) {
            }
            return;
        }
        if (actionEvent.getSource() == this.loadButton) {
            // Mode 0 is FileDialog.LOAD.
            final FileDialog fileDialog2 = new FileDialog(this.frame, Messages.LOAD_LICENSE_DIALOG_TITLE, 0);
            fileDialog2.setDirectory(this.directory);
            fileDialog2.setFile(this.fileName);
            fileDialog2.show();
            if (fileDialog2.getFile() == null) {
                return;
            }
            this.directory = fileDialog2.getDirectory();
            this.fileName = fileDialog2.getFile();
            try {
                final ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(new File(this.directory, this.fileName))) {
                    protected Class resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        // Only License2 class descriptors are resolved, so the file cannot make
                        // the stream build objects of other classes.
                        if (!License2.class.getName().equals(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected class in license file");
                        }
                        return super.resolveClass(desc);
                    }

                    protected Class resolveProxyClass(final String[] interfaces) throws IOException, ClassNotFoundException {
                        throw new InvalidClassException("Unexpected proxy class in license file");
                    }
                };
                final License2 license = (License2)objectInputStream.readObject();
                objectInputStream.close();
                // Widgets exist here because Load is only reachable from a button that buildDialog
                // created. Any read or cast failure is swallowed, leaving the fields untouched.
                this.company = license.company;
                this.email = license.email;
                this.pCode = license.pCode;
                this.companyField.setText(this.company);
                this.emailField.setText(license.email);
                this.licenseCodeField.setText(license.pCode);
            }
            catch (Exception ex2) {}
        }
    }

    /**
     * The license is re-checked against the current field text before printing, so digest is
     * always fresh on the valid branch.
     */
    void printLicense(final PrintStream printStream, final String s) throws IOException {
        try {
            if (!this.checkLicense()) {
                printStream.println(decode(""));
                printStream.println(decode(""));
                printStream.println(decode(""));
                return;
            }
            printStream.println(new StringBuffer().append(decode("")).append(this.company).append(decode("")).toString());
            new ByteArrayOutputStream();
            // The array includes the company, which checkLicense required to be non-empty, so
            // index 0 always exists for the overwrite below.
            final byte[] bytes = new StringBuffer().append(decode("")).append(this.company).append(decode("")).append(s).append(decode("")).toString().getBytes();
            bytes[0] = 7;
            final Digest digest = new Digest();
            digest.init();
            digest.update(bytes, bytes.length);
            // The stored 16-byte license digest is fed after the text, so this second digest
            // depends on both the license and the argument s.
            digest.update(this.digest, 16);
            final byte[] b2 = digest.finish();
            printStream.print(decode(""));
            for (int i = 0; i < b2.length; ++i) {
                // Bytes print as signed decimals, because append(byte) widens to int. For example,
                // 0xff prints as -1.
                printStream.print(new StringBuffer().append(b2[i]).append(decode("")).toString());
            }
            printStream.println(decode(""));
            printStream.print(decode(""));
            for (int j = 0; j < this.digest.length; ++j) {
                printStream.print(new StringBuffer().append(this.digest[j]).append(decode("")).toString());
            }
            printStream.println(decode(""));
        }
        catch (Exception ex) {
            // Despite the throws clause, any exception is printed here rather than passed to the
            // caller.
            ex.printStackTrace();
        }
    }

    void buildDialog() {
        // A non-null loadButton marks the dialog as built, so repeated calls are cheap.
        if (this.loadButton != null) {
            return;
        }
        this.loadButton = new Button(Messages.LOAD);
        this.saveButton = new Button(Messages.SAVE);
        this.closeButton = new Button(Messages.CLOSE);
        this.frame = new Frame(Messages.LICENSE_INFORMATION);
        // The fields start from the serialized values, so a loaded or deserialized license shows
        // its stored text.
        this.emailField = new TextField(this.email, 40);
        this.companyField = new TextField(this.company, 40);
        this.licenseCodeField = new TextField(this.pCode, 40);
        final GridBagLayout gridBagLayout = new GridBagLayout();
        final GridBagConstraints constraints = new GridBagConstraints();
        // Labels keep the default constraints while each field gets REMAINDER, which puts every
        // label and its field on one row.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        this.frame.setLayout(gridBagLayout);
        this.frame.add(new Label(Messages.COMPANY));
        this.frame.add(this.companyField);
        gridBagLayout.setConstraints(this.companyField, constraints);
        this.frame.add(new Label(Messages.CONTACT_EMAIL));
        this.frame.add(this.emailField);
        gridBagLayout.setConstraints(this.emailField, constraints);
        this.frame.add(new Label(Messages.LICENSE_CODE));
        this.frame.add(this.licenseCodeField);
        gridBagLayout.setConstraints(this.licenseCodeField, constraints);
        final Container panel = new Panel();
        panel.add(this.loadButton, decode(""));
        panel.add(this.saveButton, decode(""));
        panel.add(this.closeButton, decode(""));
        this.frame.add(panel);
        gridBagLayout.setConstraints(panel, constraints);
        this.frame.pack();
        // Listeners are attached after the text is set, so building the dialog does not trigger
        // validation by itself.
        this.loadButton.addActionListener(this);
        this.saveButton.addActionListener(this);
        this.closeButton.addActionListener(this);
        this.emailField.addTextListener(this);
        this.companyField.addTextListener(this);
        this.licenseCodeField.addTextListener(this);
    }

    void showDialog() {
        this.buildDialog();
        // No text event fires before the frame opens, so the Save state is set explicitly here.
        this.saveButton.setEnabled(this.checkLicense());
        this.frame.setVisible(true);
    }

    /**
     * Each character is XORed with a key chosen by its index mod 5; index 7, for example, gives 7
     * % 5 = 2 and key 124. Applying the function twice returns the input, and empty input yields
     * an empty string.
     */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
