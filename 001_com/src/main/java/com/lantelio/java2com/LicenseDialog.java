/*
 * Shows an AWT window where a company, a contact e-mail and a 32-digit hexadecimal license code
 * are entered, and checks the code against a Digest of text built from the company and e-mail.
 * buildUi creates the widgets once, on first need. Every edit re-runs checkLicense, which enables
 * or disables Save and, on success, stores the three strings and the digest as keyBytes. Save
 * serializes this object, and Load reads such a file back and copies its strings into the fields.
 * writeLicense validates again and prints lines built from the company, a product name and a
 * second digest chained from keyBytes.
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

class LicenseDialog implements Serializable, ActionListener, TextListener
{
    /**
     * Only these three strings are non-transient, so they are the whole content of a saved license
     * file; they start empty and change only through a successful checkLicense or a Load.
     */
    String company = "";
    String email = "";
    String licenseCode = "";

    /**
     * Transient state is rebuilt per session: directory and fileName preset the file dialogs, and
     * keyBytes is set only by a successful checkLicense, which writeLicense calls before using it.
     */
    transient String directory;
    transient String fileName;
    transient Button loadButton;
    transient Button saveButton;
    transient Button closeButton;
    transient Frame dialogFrame;
    transient TextField emailField;
    transient TextField companyField;
    transient TextField codeField;
    transient byte[] keyBytes;

    // TextListener

    public void textValueChanged(TextEvent e)
    {
        // Any edit in any of the three fields lands here, so Save is enabled exactly while the
        // current text validates.
        saveButton.setEnabled(checkLicense());
    }

    // Validates the entered code against a digest of company and e-mail;
    // on success the entered values and the digest are stored.
    boolean checkLicense()
    {
        // Called from writeLicense without the window ever shown, this still creates the fields,
        // prefilled from the stored strings, so validation then runs on the stored values.
        buildUi();

        String company = companyField.getText().trim();
        String email = emailField.getText().trim();
        String licenseCode = codeField.getText().trim();

        boolean valid = false;

        // A code of 32 characters holds 16 bytes written as two hex digits each.
        if (company.length() != 0 && email.length() != 0
          && licenseCode.length() == 32)
        {
            StringBuffer sb = new StringBuffer();

            sb.append(decodeText(""));
            sb.append(company);
            sb.append(decodeText(""));
            sb.append(email);
            sb.append(decodeText(""));

            // getBytes uses the platform default charset, so for non-ASCII names the hashed bytes
            // depend on that charset.
            byte[] buffer = sb.toString().getBytes();

            // The last five bytes are replaced by fixed characters before hashing; this needs the
            // buffer to hold at least five bytes.
            buffer[buffer.length - 4] = 'e';
            buffer[buffer.length - 2] = 'u';
            buffer[buffer.length - 5] = 'x';
            buffer[buffer.length - 3] = 'n';
            buffer[buffer.length - 1] = '!';

            Digest d = new Digest();

            d.init();
            d.update(buffer, buffer.length);

            buffer = d.digest();

            valid = true;

            // Byte i of the digest is compared with characters 2i and 2i+1 of the code, read as
            // hex; for example "ff" gives 255, whose byteValue is -1, matching a digest byte of
            // 0xFF. The loop stops at the first mismatch.
            for (int i=0; valid && i<16; ++i)
            {
                byte b = Integer.valueOf(licenseCode.substring(i * 2, i * 2 + 2), 16).byteValue();

                if (buffer[i] != b)
                    valid = false;
            }

            // Stored state changes only on success; a failed check keeps the earlier strings and
            // keyBytes.
            if (valid)
            {
                this.company = company;
                this.email = email;
                this.licenseCode = licenseCode;
                this.keyBytes = buffer;
            }
        }

        return valid;
    }

    // ActionListener

    public void actionPerformed(ActionEvent e)
    {
        // Close only hides the frame, so the widgets and their text stay for the next showDialog.
        if (e.getSource() == closeButton)
        {
            dialogFrame.setVisible(false);
            return;
        }

        if (e.getSource() == saveButton)
        {
            FileDialog dialog = new FileDialog(dialogFrame, UiStrings.SAVE_LICENSE_DIALOG_TITLE, FileDialog.SAVE);

            dialog.setDirectory(directory);
            dialog.setFile(fileName);
            dialog.show();

            // A null file name means the user cancelled the dialog.
            if (dialog.getFile() == null)
                return;

            // The chosen folder and name are remembered and preset the next Save or Load dialog.
            directory = dialog.getDirectory();
            fileName = dialog.getFile();

            try
            {
                File file = new File(dialog.getDirectory(), dialog.getFile());
                ObjectOutputStream objectStream = new ObjectOutputStream(new FileOutputStream(file));

                // Only the three non-transient strings are written.
                objectStream.writeObject(this);
                objectStream.close();
            }
            catch (IOException ex)
            {
            }
        }

        if (e.getSource() == loadButton)
        {
            FileDialog dialog = new FileDialog(dialogFrame, UiStrings.LOAD_LICENSE_DIALOG_TITLE, FileDialog.LOAD);

            dialog.setDirectory(directory);
            dialog.setFile(fileName);
            dialog.show();

            if (dialog.getFile() == null)
                return;

            directory = dialog.getDirectory();
            fileName = dialog.getFile();

            try
            {
                File file = new File(directory, fileName);
                ObjectInputStream objectStream = new ObjectInputStream(new FileInputStream(file))
                {
                    protected Class resolveClass(ObjectStreamClass desc)
                      throws IOException, ClassNotFoundException
                    {
                        // Any class descriptor other than LicenseDialog in the stream is refused,
                        // and proxy classes are refused outright.
                        if (!LicenseDialog.class.getName().equals(desc.getName()))
                            throw new InvalidClassException(desc.getName());

                        return super.resolveClass(desc);
                    }

                    protected Class resolveProxyClass(String[] interfaces)
                      throws IOException, ClassNotFoundException
                    {
                        throw new InvalidClassException("proxy");
                    }
                };
                // The read object's transient fields are all null; only its three strings are
                // used. Any exception before the assignments leaves the current values unchanged.
                LicenseDialog dialog2 = (LicenseDialog)objectStream.readObject();

                objectStream.close();

                company = dialog2.company;
                email = dialog2.email;
                licenseCode = dialog2.licenseCode;

                companyField.setText(company);
                emailField.setText(dialog2.email);
                codeField.setText(dialog2.licenseCode);
            }
            catch (Exception ex)
            {
            }
        }
    }

    void writeLicense(PrintStream stream, String product) throws IOException
    {
        try
        {
            // This rebuilds keyBytes from the current field text; on failure three fixed lines are
            // printed instead of license data.
            boolean valid = checkLicense();

            if (!valid)
            {
                stream.println(decodeText(""));
                stream.println(decodeText(""));
                stream.println(decodeText(""));
                return;
            }

            stream.println(decodeText("") + company + decodeText(""));

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The second digest hashes text built from company and product, with its first byte
            // forced to 7, followed by the first 16 bytes of keyBytes, so it ties the output to
            // both the product and the validated code.
            byte[] bytes = (decodeText("") + company
              + decodeText("") + product + decodeText("")).getBytes();

            bytes[0] = 7;

            Digest d = new Digest();

            d.init();
            d.update(bytes, bytes.length);
            d.update(keyBytes, 16);

            byte[] keyBytes2 = d.digest();

            stream.print(decodeText(""));

            // Each byte is printed as a signed decimal from -128 to 127, followed by a separator.
            for (int j=0; j<keyBytes2.length; ++j)
                stream.print(keyBytes2[j] + decodeText(""));

            stream.println(decodeText(""));
            stream.print(decodeText(""));

            for (int j=0; j<keyBytes.length; ++j)
                stream.print(keyBytes[j] + decodeText(""));

            stream.println(decodeText(""));
        }
        catch (Exception ex)
        {
            // Exceptions are printed to standard error and are not passed to the caller, despite
            // the throws clause.
            ex.printStackTrace();
        }
    }

    // package

    void buildUi()
    {
        // loadButton serves as the marker that all widgets exist, since they are created together
        // below.
        if (loadButton != null)
            return;

        loadButton = new Button(UiStrings.LOAD);
        saveButton = new Button(UiStrings.SAVE);
        closeButton = new Button(UiStrings.CLOSE);
        dialogFrame = new Frame(UiStrings.LICENSE_INFORMATION);
        // The fields are prefilled with the stored strings, so a Load done earlier or a default
        // empty value shows up here.
        emailField = new TextField(email, 40);
        companyField = new TextField(company, 40);
        codeField = new TextField(licenseCode, 40);

        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.BOTH;
        // REMAINDER makes each field end its row, so a label and its field share one row and the
        // next label starts a new row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0D;

        dialogFrame.setLayout(gridBagLayout);

        dialogFrame.add(new Label(UiStrings.COMPANY));
        dialogFrame.add(companyField);
        gridBagLayout.setConstraints(companyField, c);

        dialogFrame.add(new Label(UiStrings.CONTACT_EMAIL));
        dialogFrame.add(emailField);
        gridBagLayout.setConstraints(emailField, c);

        dialogFrame.add(new Label(UiStrings.LICENSE_CODE));
        dialogFrame.add(codeField);
        gridBagLayout.setConstraints(codeField, c);

        Container buttonPanel = new Panel();

        buttonPanel.add(loadButton, decodeText(""));
        buttonPanel.add(saveButton, decodeText(""));
        buttonPanel.add(closeButton, decodeText(""));
        dialogFrame.add(buttonPanel);
        gridBagLayout.setConstraints(buttonPanel, c);

        dialogFrame.pack();

        // Listeners are attached only after the initial text is set, so building the window fires
        // no validation.
        loadButton.addActionListener(this);
        saveButton.addActionListener(this);
        closeButton.addActionListener(this);
        emailField.addTextListener(this);
        companyField.addTextListener(this);
        codeField.addTextListener(this);
    }

    void showDialog()
    {
        buildUi();
        // Save starts in the state that matches the prefilled text.
        saveButton.setEnabled(checkLicense());
        dialogFrame.setVisible(true);
    }


    /**
     * Each character is XORed with one of five values chosen by its index mod 5; applying the
     * method twice restores the input.
     */
    private static String decodeText(String s)
    {
        char[] c = s.toCharArray();

        for (int i = 0, n = c.length; i < n; ++i)
        {
            final int z = i % 5;

            switch (z)
            {
                case 0: c[i] ^= 123; break;
                case 1: c[i] ^= 45; break;
                case 2: c[i] ^= 2; break;
                case 3: c[i] ^= 51; break;
                default: c[i] ^= 2; break;
            }
        }

        return new String(c);
    }
}
