/*
 * Modal dialog that indexes a drive or mount point into a .vol file. The user picks a unit, a
 * volume name and a media type, then presses the button and chooses the target file in a save
 * dialog. After an optional overwrite confirmation, the handler calls Master.initDoIndex,
 * Master.onlyOneTvl and Master.createVolFile in that order on the same file, then asks whether to
 * open the result in UI.window. Widget texts start as Spanish defaults that setLocal replaces with
 * Local strings, and the unit list is refilled from Master.getAvailableUnits when the window
 * opens.
 */
package org.valtelor.jdi.ui;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

import org.valtelor.jdi.alg.Master;
import org.valtelor.jdi.data.Local;

/**Diálogo indexador de volúmenes.*/
public class IndexingDialog extends JDialog {
    private static IndexingDialog id;
    /**
     * Static, so every instance shares it; it is set only after the user confirms the target file
     * and keeps the last chosen file afterwards.
     */
    private static File file; //Archivo vol de índice.

    /**
     * initComponents must run before setLocal, which writes into the widgets it creates, and it
     * ends with pack, so the size is known when setLocationRelativeTo centres the dialog on
     * parent.
     */
    public IndexingDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocal();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {

        inVolTextField = new JTextField();
        mediaComboBox = new JComboBox();
        unitLabel = new JLabel();
        inVolNameLabel = new JLabel();
        indexerTitleLabel = new JLabel();
        unitComboBox = new JComboBox();
        mediaLabel = new JLabel();
        doIndexButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Index");
        // On opening, the fixed drive list below is replaced by what Master.getAvailableUnits
        // returns.
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        // The selected text is passed unchanged to Master as the media type of the volume.
        mediaComboBox.setModel(new DefaultComboBoxModel(new String[] { "DVD", "BD", "CD", "Floppy", "HDD", "HD-DVD", "USB", "SD" }));

        unitLabel.setIcon(new ImageIcon(getClass().getResource("/org/valtelor/jdi/img/uni.png")));
        unitLabel.setText("Unidad:");

        inVolNameLabel.setText("Nombre del volumen:");

        indexerTitleLabel.setFont(new Font("Verdana", 1, 14));
        indexerTitleLabel.setText("Indexar un Volumen:");

        // Editable, so a path missing from the list can be typed; getSelectedItem then returns the
        // typed String.
        unitComboBox.setEditable(true);
        unitComboBox.setModel(new DefaultComboBoxModel(new String[] {"A:/", "B:/", "C:/", "D:/", "E:/", "F:/", "G:/", "H:/", "I:/", "J:/", "K:/", "L:/", "M:/", "N:/", "O:/", "P:/", "Q:/", "R:/", "S:/", "T:/", "U:/", "V:/", "W:/", "X:/", "Y:/", "Z:/", "/volumes/", "/media/", "/mnt/"}));
        unitComboBox.setMinimumSize(new Dimension(42, 18));
        unitComboBox.setPreferredSize(new Dimension(58, 20));
        // Choosing or typing a unit fills the volume name field with that path's system display
        // name, which the user may still edit.
        unitComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                unitComboBoxActionPerformed(evt);
            }
        });

        mediaLabel.setText("Tipo:");

        doIndexButton.setText("Indexar");
        doIndexButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                doIndexButtonActionPerformed(evt);
            }
        });

        // Horizontally the title spans the width above two rows, the name row and the unit, type
        // and button row; vertically they stack in that order, with the last row baseline-aligned.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(inVolNameLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(inVolTextField, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(unitLabel, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(unitComboBox, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mediaLabel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mediaComboBox, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(doIndexButton, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
                .addComponent(indexerTitleLabel, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE))
                .addGap(14, 14, 14))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(indexerTitleLabel)
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(inVolNameLabel)
                .addComponent(inVolTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(doIndexButton)
                .addComponent(mediaComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(mediaLabel)
                .addComponent(unitComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(unitLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        pack();
    }

    /**
     * The three Master calls run one after another inside this listener, so the dialog stays
     * disabled from the moment a file is confirmed until they all return.
     */
    private void doIndexButtonActionPerformed(ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter(Local.fileVol, "vol");
        fileChooser.setFileFilter(filter);
        fileChooser.setCurrentDirectory(new File(Local.volDir));
        int result = fileChooser.showSaveDialog(this);
        // Only CANCEL_OPTION stops here; closing the chooser window also returns it, so nothing is
        // changed.
        if (result == JFileChooser.CANCEL_OPTION) {
            //No hay archivo.
        }else{
            this.setEnabled(false);
            boolean doIt=true;
            if(fileChooser.getSelectedFile().exists()){
                // The OK button of an OK_CANCEL_OPTION box returns OK_OPTION, which equals
                // YES_OPTION (both 0), so only OK continues; Cancel or closing the box leaves doIt
                // false.
                int option = JOptionPane.showConfirmDialog
                    (this, Local.overwriteQ, Local.overwriteFile, JOptionPane.OK_CANCEL_OPTION);
                if(option!=JOptionPane.YES_OPTION){
                    doIt=false;
                }
            }
            if(doIt){
                //Sobreescribir si el archivo ya existe.
                file = fileChooser.getSelectedFile();
                // Local.lastDir keeps the full path of the chosen file, not only its folder.
                Local.lastDir = file.getPath();
                JOptionPane.showMessageDialog(this,Local.indexingStart,
                        Local.indexing, JOptionPane.INFORMATION_MESSAGE);
                // The unit is stored in the static Master.indexingUnit before the calls and is
                // also passed to them explicitly.
                Master.indexingUnit = (String) unitComboBox.getSelectedItem(); //Unidad a indexar.
                System.out.println("Creating index on "+Master.indexingUnit);
                // All three calls share the same file argument, and initDoIndex and createVolFile
                // receive the same unit, typed name and media text.
                Master.initDoIndex(Master.indexingUnit, file, inVolTextField.getText(), (String) mediaComboBox.getItemAt(mediaComboBox.getSelectedIndex())); //Indexa el directorio seleccionado
                Master.onlyOneTvl(file); //Deja solo un true tree en memoria.
                System.out.println("Merging temporary files into a vol file...");
                Master.createVolFile(Master.indexingUnit, file, inVolTextField.getText(),(String) mediaComboBox.getItemAt(mediaComboBox.getSelectedIndex())); //Crea el archivo .vol a partir del true tree.
                System.out.println("Successfully indexed media "+Master.indexingUnit+"!");
                System.out.println("");
                // Re-enabled before the question so the dialog is usable again whatever the
                // answer.
                this.setEnabled(true);
                int option = JOptionPane.showConfirmDialog
                    (this, Local.wantOpenVol, Local.openVol, JOptionPane.YES_NO_CANCEL_OPTION);
                if(option == JOptionPane.YES_OPTION){
                    UI.currVol=fileChooser.getSelectedFile();
                    // A name chosen without the extension gets ".vol" appended before opening:
                    // "backup" becomes "backup.vol". A name containing ".vol" is kept as it is, as
                    // in Master.createVolFile.
                    if(!UI.currVol.getName().contains(".vol")){
                        UI.currVol=new File(UI.currVol.getPath()+".vol");
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ex) {}
                    UI.window.abrirArchivo(UI.currVol);
                    this.dispose();
                }else{
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ex) {}
                    // On No, Cancel or closing the question, UI.currVol is not updated here, so
                    // whatever file it already referred to is passed to UI.window.abrirArchivo and
                    // the dialog stays open.
                    UI.window.abrirArchivo(UI.currVol);
                }
            }else{
                // Overwrite declined: nothing is indexed and the dialog only becomes usable again.
                this.setEnabled(true);
            }
        }
    }

    private void unitComboBoxActionPerformed(ActionEvent evt) {
        FileSystemView view = FileSystemView.getFileSystemView();
        // Shows the name the system gives that path, such as a drive's label, instead of the raw
        // path text.
        inVolTextField.setText(view.getSystemDisplayName(new File(unitComboBox.getSelectedItem().toString())));
    }

    private void formWindowOpened(WindowEvent evt) {
        // Replaces the fixed default list with the array from Master.getAvailableUnits each time
        // the window opens.
        unitComboBox.setModel(new DefaultComboBoxModel(Master.getAvailableUnits()));
    }

    /**
     * Standalone entry point: shows the dialog on the event thread with a hidden JFrame as owner
     * and ends the JVM when the dialog's close box is used.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                IndexingDialog dialog = new IndexingDialog(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**Cargar el idioma en la ventana indexadora de volúmenes.*/
    public void setLocal() {
        // Overwrites the Spanish defaults set in initComponents with the current Local strings;
        // the media label reuses Local.volumeMedia.
        this.setTitle(Local.indexerTitle);
        indexerTitleLabel.setText(Local.indexerTitleLabel);
        unitLabel.setText(Local.unit);
        mediaLabel.setText(Local.volumeMedia);
        inVolNameLabel.setText(Local.inVolName);
        doIndexButton.setText(Local.doIndex);
    }

    /**
     * Created in initComponents and used by the listeners and setLocal.
     */
    private JButton doIndexButton;
    private JTextField inVolTextField;
    private JLabel inVolNameLabel;
    private JLabel indexerTitleLabel;
    private JComboBox mediaComboBox;
    private JLabel mediaLabel;
    private JComboBox unitComboBox;
    private JLabel unitLabel;

}
