package org.valtelor.jdi.ui;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.valtelor.jdi.data.Local;

/**Ventana Acerca de: nombre, versión, licencia y créditos de la traducción.*/
public class AboutWindow extends JFrame {

    /**
     * setLocal must follow initComponents, because it fills the labels created there with the
     * texts of the current language.
     */
    public AboutWindow() {
        initComponents();
        setLocal();
        setLocationRelativeTo(null);
    }

    private void initComponents() {

        nameLabel = new JLabel();
        copyrightLabel = new JLabel();
        licenseLabel = new JLabel();
        translatedByLabel = new JLabel();
        langAuthorLabel = new JLabel();

        // Only this window closes; the main window stays open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Acerca de");
        setResizable(false);

        // Style 1 is Font.BOLD, so the name stands out above the other lines.
        nameLabel.setFont(new Font("Verdana", 1, 14));

        copyrightLabel.setText("\u00a92010 Marcos Vidal Ortega.");

        // The html wrapper and the br tags make the JLabel break the notice into lines. Without
        // them it would be one very wide line in a window that cannot be resized.
        licenseLabel.setText("<html>This program is free software: you can redistribute it and/or modify it<br>"
                + "under the terms of the GNU General Public License version 3.<br>"
                + "It is distributed WITHOUT ANY WARRANTY; without even the implied warranty<br>"
                + "of MERCHANTABILITY or FITNESS FOR A PARTICULAR PURPOSE.<br>"
                + "See https://www.gnu.org/licenses/gpl-3.0.html for the details.</html>");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // All labels share one left-aligned column between the container gaps. The trailing gap
        // can grow, so a wider label pushes the right edge out.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(nameLabel)
                .addComponent(copyrightLabel)
                .addComponent(licenseLabel)
                .addComponent(translatedByLabel)
                .addComponent(langAuthorLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        // Stacks the labels top to bottom with 10-pixel gaps. The translator line and the author
        // line are kept together with no gap between them.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameLabel)
                .addGap(10, 10, 10)
                .addComponent(copyrightLabel)
                .addGap(10, 10, 10)
                .addComponent(licenseLabel)
                .addGap(10, 10, 10)
                .addComponent(translatedByLabel)
                .addComponent(langAuthorLabel)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
    }

    /**Cargar el idioma en la ventana Acerca de.*/
    public void setLocal() {
        // Replaces the Spanish title set in initComponents with the title of the current language.
        this.setTitle(Local.aboutSP);
        // Name and version as the main window's title gives them, without the open vol file.
        nameLabel.setText(UI.window.getTitle().split(" - ")[0]);
        translatedByLabel.setText(Local.translatedBy);
        langAuthorLabel.setText(Local.langAuthor + " <" + Local.langAuthorContact + ">");
        // The window is not resizable, so pack is what fits it to the new texts, which differ in
        // length between languages.
        pack();
    }

    /**
     * Created in initComponents; setLocal uses them, so it must not run before.
     */
    private JLabel copyrightLabel;
    private JLabel langAuthorLabel;
    private JLabel licenseLabel;
    private JLabel nameLabel;
    private JLabel translatedByLabel;

}
