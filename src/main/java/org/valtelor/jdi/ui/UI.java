/*
 * Main Swing window of a disk catalog tool. It opens ".vol" index files, searches them, walks
 * their stored directory tree, and shows every result as HTML in an editor pane whose links drive
 * further navigation. At startup it reads config.dat for the language and the vol directory, then
 * puts localized text on every control. Handlers share static state (currVol, currDir, the
 * searching and browsing flags, the page counters) and the Master.results list. Actions go through
 * initSearch or initBrowsing, which query Master and render with showAnswer or showBrowsing.
 * Clicked links come back through followLink, where the link's scheme picks between moving within
 * the index, opening a real file, or loading or leaving a vol file.
 */
package org.valtelor.jdi.ui;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.valtelor.jdi.alg.Master;
import org.valtelor.jdi.data.Local;
import org.valtelor.jdi.data.WelcomeHTML;
import org.valtelor.jdi.obj.Link;
import org.valtelor.jdi.obj.Volume;

/**
 * Interfaz principal del software.
 */
public class UI extends javax.swing.JFrame {

    /**
     * Single frame instance; setFileTitle goes through it, so it must be assigned before that
     * static method runs, which main does right after construction.
     */
    public static UI window;
    /**
     * 1-based page counters for search results at 20 per page; initSearch recomputes totalPages
     * and the navigation handlers move currentPage within 1..totalPages.
     */
    private static int currentPage = 1, totalPages = 1;
    /**
     * Vol file now open, or null when none is; setLocal checks it to choose between re-browsing
     * and showing the welcome page, and it is passed to every Master query.
     */
    public static File currVol = null;
    /**
     * Mutually exclusive view flags set by searchCtrlEnabler and both cleared on the welcome
     * reset; searchBrowseSelect reads them to re-render whichever view is active.
     */
    private static boolean searching = false,
            browsing = false;
    /**
     * Directory being browsed inside the index, starting at "/"; followLink rebuilds it with a
     * trailing slash, and showBrowsing and getFileBrowseHtml use it as a prefix.
     */
    private static String currDir = "/";
    private static boolean mode = false; // false: No vol file loaded; true: Vol file loaded

    /**
     * Constructor de la clase.
     */
    public UI() {
        // Order matters: components must exist before loadLocalConfig fills the language combo and
        // setLocal sets texts, and loadLocalConfig sets Local.homeDir and the language first.
        System.out.println("Starting up...");
        initComponents();

        // The window icon is loaded from the classpath, not from the install directory that holds
        // the HTML icons.
        ImageIcon im = new ImageIcon(this.getClass().getResource("/org/valtelor/jdi/img/icon.png"));
        setIconImage(im.getImage());
        System.out.println("Loading local configuration from config.dat.");
        loadLocalConfig();
        System.out.println("Looking for available vol files.");
        setLocal();
        setLocationRelativeTo(null);
        System.out.println("Ready!");
        System.out.println("");
    }

    /**
     * Método encargado de inicializar los componentes de la interfaz.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds and lays out every control; the labels set here are placeholders, since setLocal
        // overwrites them with localized strings right after.
        ansScrollPane = new javax.swing.JScrollPane();
        ansEditorPane = new javax.swing.JEditorPane();
        jToolBar1 = new javax.swing.JToolBar();
        openButton = new javax.swing.JButton();
        indexingButton = new javax.swing.JButton();
        aboutButton = new javax.swing.JButton();
        toolBarPanel = new javax.swing.JPanel();
        unitLabel = new javax.swing.JLabel();
        unitComboBox = new javax.swing.JComboBox<>();
        langLabel = new javax.swing.JLabel();
        langComboBox = new javax.swing.JComboBox<>();
        valtelorLabel = new javax.swing.JLabel();
        jToolBar2 = new javax.swing.JToolBar();
        queryTextField = new javax.swing.JTextField();
        searchButton = new javax.swing.JButton();
        expButton = new javax.swing.JButton();
        jToolBar3 = new javax.swing.JToolBar();
        goToLabel = new javax.swing.JLabel();
        goToTextField = new javax.swing.JTextField();
        goButton = new javax.swing.JButton();
        ansStartButton = new javax.swing.JButton();
        ansPrevButton = new javax.swing.JButton();
        pageLabel = new javax.swing.JLabel();
        ansNextButton = new javax.swing.JButton();
        ansEndButton = new javax.swing.JButton();

        // Closing the frame ends the whole JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("jDiskIndexer v3.0 Alpha");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setMinimumSize(new java.awt.Dimension(600, 462));
        // When the window first opens, the unit combo's list is replaced by the units Master
        // reports.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        ansEditorPane.setEditable(false);
        // All navigation inside the results pane goes through this listener into followLink.
        ansEditorPane.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {
            public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
                ansEditorPaneHyperlinkUpdate(evt);
            }
        });
        ansScrollPane.setViewportView(ansEditorPane);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        openButton.setFont(new java.awt.Font("Arial", 0, 11));
        openButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/open.png")));
        openButton.setText("Abrir"); // NOI18N
        openButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        openButton.setIconTextGap(10);
        // These calls chain a fixed Tab order through the controls, and the last navigation button
        // points back to openButton to close the loop.
        openButton.setNextFocusableComponent(indexingButton);
        openButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(openButton);

        indexingButton.setFont(new java.awt.Font("Arial", 0, 11));
        indexingButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/save.png"))); // NOI18N
        indexingButton.setMnemonic('i');
        indexingButton.setText("Indexar"); // NOI18N
        indexingButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        indexingButton.setNextFocusableComponent(aboutButton);
        indexingButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                indexingButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(indexingButton);

        aboutButton.setFont(new java.awt.Font("Arial", 0, 11));
        aboutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/i.png"))); // NOI18N
        aboutButton.setMnemonic('c');
        aboutButton.setText("Acerca de "); // NOI18N
        aboutButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        aboutButton.setNextFocusableComponent(unitComboBox);
        aboutButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        aboutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(aboutButton);

        unitLabel.setFont(new java.awt.Font("Arial", 0, 11));
        unitLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/uni.png")));
        unitLabel.setText(" Unidad Actual:  "); // NOI18N

        // Editable so a unit or mount path missing from the list can be typed in; the text is
        // prefixed to every generated link.
        unitComboBox.setEditable(true);
        // Default drive letters and mount roots, shown until formWindowOpened swaps in
        // Master.getAvailableUnits().
        unitComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"A:", "B:", "C:", "D:", "E:", "F:", "G:", "H:", "I:", "J:", "K:", "L:", "M:", "N:", "O:", "P:", "Q:", "R:", "S:", "T:", "U:", "V:", "W:", "X:", "Y:", "Z:", "/volumes", "/media", "/mnt"}));
        unitComboBox.setMinimumSize(new java.awt.Dimension(42, 18));
        unitComboBox.setNextFocusableComponent(langComboBox);
        unitComboBox.setPreferredSize(new java.awt.Dimension(58, 20));
        // Both a click and a selection re-render the current view, because every link in the pane
        // embeds the selected unit.
        unitComboBox.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                unitComboBoxMouseClicked(evt);
            }
        });
        unitComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                unitComboBoxActionPerformed(evt);
            }
        });

        langLabel.setFont(new java.awt.Font("Arial", 0, 11));
        langLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        langLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/lang.png"))); // NOI18N
        langLabel.setText(" Idioma "); // NOI18N

        // Placeholder list; loadLocalConfig replaces it with a blank entry, "Espanol" and the
        // files found in the lang directory.
        langComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{" ", "Español"}));
        langComboBox.setNextFocusableComponent(queryTextField);
        langComboBox.setPreferredSize(new java.awt.Dimension(58, 20));
        // Both a click and a selection call loadLang, which reloads the language and rewrites
        // config.dat each time unless the blank entry is selected.
        langComboBox.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                langComboBoxMouseClicked(evt);
            }
        });
        langComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                langComboBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout toolBarPanelLayout = new javax.swing.GroupLayout(toolBarPanel);
        toolBarPanel.setLayout(toolBarPanelLayout);
        toolBarPanelLayout.setHorizontalGroup(
                toolBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(toolBarPanelLayout.createSequentialGroup()
                                .addGap(4, 4, 4)
                                .addComponent(unitLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(unitComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(langLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(langComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 159, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(63, Short.MAX_VALUE))
        );
        toolBarPanelLayout.setVerticalGroup(
                toolBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(toolBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(unitLabel)
                                .addComponent(unitComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(langLabel)
                                .addComponent(langComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        jToolBar1.add(toolBarPanel);

        valtelorLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/logo.png"))); // NOI18N
        valtelorLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // Clicking the logo opens a web page in the system browser.
        valtelorLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                valtelorLabelMouseClicked(evt);
            }
        });
        jToolBar1.add(valtelorLabel);

        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);

        queryTextField.setNextFocusableComponent(searchButton);
        // Enter in the query field starts a search, the same as the search button.
        queryTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                queryTextFieldKeyPressed(evt);
            }
        });
        jToolBar2.add(queryTextField);

        searchButton.setFont(new java.awt.Font("Arial", 0, 11));
        searchButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/search.png"))); // NOI18N
        searchButton.setText("Buscar");
        // Left out of the Tab order, so keyboard users start a search with Enter in the query
        // field.
        searchButton.setFocusable(false);
        searchButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        searchButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        searchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchButtonActionPerformed(evt);
            }
        });
        jToolBar2.add(searchButton);

        expButton.setFont(new java.awt.Font("Arial", 0, 11));
        expButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/explo.png"))); // NOI18N
        expButton.setText("Explorar"); // NOI18N
        expButton.setEnabled(false);
        expButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        expButton.setNextFocusableComponent(goToTextField);
        expButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                expButtonActionPerformed(evt);
            }
        });
        jToolBar2.add(expButton);

        jToolBar3.setFloatable(false);
        jToolBar3.setRollover(true);

        goToLabel.setFont(new java.awt.Font("Arial", 0, 11));
        goToLabel.setText("Ir a la página:"); // NOI18N
        jToolBar3.add(goToLabel);
        goToLabel.getAccessibleContext().setAccessibleName("");

        goToTextField.setNextFocusableComponent(goButton);
        goToTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                goToTextFieldKeyPressed(evt);
            }
        });
        jToolBar3.add(goToTextField);

        goButton.setText("Ir"); // NOI18N
        // The go button and page buttons stay disabled until searchCtrlEnabler(true) turns them on
        // for a search.
        goButton.setEnabled(false);
        goButton.setFocusable(false);
        goButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        goButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        goButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                goButtonActionPerformed(evt);
            }
        });
        jToolBar3.add(goButton);

        ansStartButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/back.png"))); // NOI18N
        ansStartButton.setText(" "); // NOI18N
        ansStartButton.setEnabled(false);
        ansStartButton.setFocusable(false);
        ansStartButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        ansStartButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ansStartButtonActionPerformed(evt);
            }
        });
        jToolBar3.add(ansStartButton);

        ansPrevButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/atra.png")));
        ansPrevButton.setText(" "); // NOI18N
        ansPrevButton.setToolTipText("Página Previa"); // NOI18N
        ansPrevButton.setEnabled(false);
        ansPrevButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        ansPrevButton.setNextFocusableComponent(ansNextButton);
        ansPrevButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ansPrevButtonActionPerformed(evt);
            }
        });
        jToolBar3.add(ansPrevButton);

        pageLabel.setFont(new java.awt.Font("Arial", 0, 11));
        // Initial text only; setLocal and setPageLabelText replace it with the localized form.
        pageLabel.setText("    Páginas: 0/0    "); // NOI18N
        jToolBar3.add(pageLabel);

        ansNextButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/ade.png"))); // NOI18N
        ansNextButton.setText(" "); // NOI18N
        ansNextButton.setToolTipText("Siguiente Página"); // NOI18N
        ansNextButton.setEnabled(false);
        ansNextButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        ansNextButton.setNextFocusableComponent(ansEndButton);
        ansNextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ansNextButtonActionPerformed(evt);
            }
        });
        jToolBar3.add(ansNextButton);

        ansEndButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/valtelor/jdi/img/for.png"))); // NOI18N
        ansEndButton.setText(" "); // NOI18N
        ansEndButton.setToolTipText("Última Pagina"); // NOI18N
        ansEndButton.setEnabled(false);
        ansEndButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        ansEndButton.setNextFocusableComponent(openButton);
        ansEndButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ansEndButtonActionPerformed(evt);
            }
        });
        jToolBar3.add(ansEndButton);

        // The three toolbars sit in one row band above a results pane that takes all remaining
        // height and width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jToolBar1, javax.swing.GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jToolBar2, javax.swing.GroupLayout.PREFERRED_SIZE, 426, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jToolBar3, javax.swing.GroupLayout.PREFERRED_SIZE, 349, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addComponent(ansScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jToolBar3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jToolBar2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ansScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE))
        );

        getAccessibleContext().setAccessibleName("");

        pack();
    }

    
    private void indexingButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Indexing runs in its own dialog, created with this frame as owner.
        IndexingDialog indexingDialog = new IndexingDialog(this, true);
        indexingDialog.setVisible(true);
    }

    
    private void openButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // The chooser lists only ".vol" files, labelled with the localized description, and starts
        // in the last used location.
        JFileChooser fileChooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter(Local.fileVol, "vol");
        fileChooser.setFileFilter(filter);
        fileChooser.setCurrentDirectory(new File(Local.lastDir));
        int result = fileChooser.showOpenDialog(this);
        // Only cancelling skips the open; any other result goes on to read the selected file.
        if (result != JFileChooser.CANCEL_OPTION) {
            currVol = fileChooser.getSelectedFile();
            // Stores the selected file's full path, so the next chooser starts from it.
            Local.lastDir = currVol.getPath();
            System.out.println("Opening file " + currVol.getAbsolutePath());
            abrirArchivo(currVol);
        }
    }

    
    private void ansNextButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Stays on the last page when already there; the page is re-rendered from the full result
        // list each time.
        if (currentPage < totalPages) {
            currentPage++;
            setPageLabelText();
            showAnswer();
            // A collection is requested after each rebuild of the large HTML string.
            System.gc();
        }
    }

    
    private void ansPrevButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Lower bound is page 1, so pressing previous on the first page does nothing.
        if (currentPage > 1) {
            currentPage--;
            setPageLabelText();
            showAnswer();
            System.gc();
        }
    }

    
    private void ansEndButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Jumps straight to totalPages without the range check used by the next and previous
        // buttons.
        currentPage = totalPages;
        setPageLabelText();
        showAnswer();
        System.gc();
    }

    
    private void aboutButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // A new about window is made on every click.
        AboutWindow aboutWindow = new AboutWindow();
        aboutWindow.setVisible(true);
    }

    
    private void ansEditorPaneHyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
        // Only activation (a click) is handled; enter and exit hover events are ignored.
        if (evt.getEventType() == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED) {

            String uri = evt.getDescription();
            followLink(uri);
        }
    }

    
    private void langComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // loadLang also saves the chosen language to config.dat.
        loadLang();
    }

    
    private void langComboBoxMouseClicked(java.awt.event.MouseEvent evt) {

        loadLang();
    }

    
    private void unitComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // Re-renders the current view with the new unit prefix; it does nothing when neither
        // searching nor browsing.
        searchBrowseSelect();
    }

    
    private void unitComboBoxMouseClicked(java.awt.event.MouseEvent evt) {

        searchBrowseSelect();
    }

    
    private void expButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Browses currDir, which abrirArchivo resets to "/" and followLink changes.
        initBrowsing();
    }

    
    private void valtelorLabelMouseClicked(java.awt.event.MouseEvent evt) {

        try {
            // Only tries when the platform supports Desktop; any failure is printed rather than
            // shown.
            if (Desktop.isDesktopSupported()) {
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(new URI("http://blog.example"));
            }
        } catch (Exception ie) {
            System.out.println(ie);
        }

    }

    
    private void searchButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Searches with the current query text from page 1.
        initSearch();
    }

    
    private void goButtonActionPerformed(java.awt.event.ActionEvent evt) {

        goToPage();
    }

    
    private void ansStartButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Goes back to page 1 and re-renders.
        currentPage = 1;
        setPageLabelText();
        showAnswer();
        System.gc();
    }

    
    private void queryTextFieldKeyPressed(java.awt.event.KeyEvent evt) {
    //Initiate search with the "Enter" key pressed
        int key = evt.getKeyCode();
        if (key == KeyEvent.VK_ENTER) {
            initSearch();
        }
    }

    
    private void goToTextFieldKeyPressed(java.awt.event.KeyEvent evt) {
    //Initiate going to the entered page on the text field with the "Enter" key pressed
        int key = evt.getKeyCode();
        if (key == KeyEvent.VK_ENTER) {
            goToPage();
        }
    }

    
    private void formWindowOpened(java.awt.event.WindowEvent evt) {

        // Runs once, when the window first opens, replacing the hard-coded unit list.
        unitComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(Master.getAvailableUnits()));
    }
    
    /**
     * Método principal.
     * @param args No se requieren argumentos.
     */
    public static void main(String args[]) {
        
        // The frame is built on the event dispatch thread, as Swing needs.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                System.out.println("");
                System.out.println("Welcome to jDiskIndexer v3.0");
                System.out.println("");

                // The static window reference is set only after the constructor returns.
                window = new UI();
                window.setVisible(true);
                // Sets the title through the static helper, now that window is assigned.
                setFileTitle("jDiskIndexer v3.0");
            }
        });
    }

    /**
     * Swing controls built in initComponents; event handlers and renderers reach them directly.
     */
    private javax.swing.JButton aboutButton;
    private javax.swing.JButton ansEndButton;
    private javax.swing.JButton ansNextButton;
    private javax.swing.JButton ansPrevButton;
    private javax.swing.JButton ansStartButton;
    private javax.swing.JButton expButton;
    private javax.swing.JLabel valtelorLabel;
    private javax.swing.JButton goButton;
    private javax.swing.JLabel goToLabel;
    private javax.swing.JTextField goToTextField;
    private javax.swing.JButton indexingButton;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JComboBox langComboBox;
    private javax.swing.JLabel langLabel;
    private javax.swing.JButton openButton;
    private javax.swing.JLabel pageLabel;
    private javax.swing.JTextField queryTextField;
    private javax.swing.JButton searchButton;
    private javax.swing.JPanel toolBarPanel;
    private javax.swing.JComboBox unitComboBox;
    private javax.swing.JLabel unitLabel;
    private javax.swing.JEditorPane ansEditorPane;
    private javax.swing.JScrollPane ansScrollPane;

    /**
     * Irá a la página dentro del text field con goToTextField.
     */
    private void goToPage() {
        try {
            // Non-numeric input throws and is swallowed by the empty catch, so the page stays
            // unchanged.
            int page = Integer.parseInt(goToTextField.getText());
            // Pages outside 1..totalPages are ignored; with 2 pages, entering "3" or "0" does
            // nothing.
            if (page > 0 && page <= totalPages) {
                currentPage = page;
                setPageLabelText();
                showAnswer();
                System.gc();
            }
        } catch (NumberFormatException ne) {
        }
    }

    /**
     * Función encargada de mostrar el contenido de la búsqueda.
     */
    private void showAnswer() {
        
        // Builds one HTML page of search results for currentPage from Master.results and loads it
        // into the pane.
        ansEditorPane.setContentType("text/html");
        String fileText = "",
                dirText = "";
        String HTMLText = "<html><body><p style='font-size:14.0pt;text-align:right;"
                + "font-family:\"Arial\",\"sans-serif\";color:#091055'><a "
                +"href=\"vol://INIT\">"+Local.welcomePage+"</a></p>"
                + "<span style='font-size:18.0pt;"
                + "font-family:\"Arial\",\"sans-serif\";color:#091055'>"+Local.queryResultsMsg+":</span><br><br>";
        HTMLText = HTMLText + "<table border=0 cellpadding=3><tr>";
        HTMLText = HTMLText + "<td style='background:#CDE3FF'></td><td style='background:#CDE3FF'>"
                + "<span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";"
                + "color:#091055'>"+Local.volume+"</span></td><td style='background:#CDE3FF'>"
                + "</td><td style='background:#CDE3FF'>"
                + "<span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";"
                + "color:#091055'>"+Local.name+"</span></td><td width=2000 style='background:#CDE3FF'>"
                + "<span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";"
                + "color:#091055'>"+Local.fileAddress+"</span></td></TR>";

        
        Link current = null;
        int i = 1;
        // Walks the whole result list on every render and keeps only the indices that fall on the
        // current page.
        Iterator<Link> unitSearcher = Master.results.getList().iterator();
        //Ilustra los resultados en cantidades de 20 por página.
        while (unitSearcher.hasNext()) {
            current = unitSearcher.next();
            // Every dot is removed, so ".<DIR>" becomes "<DIR>" and ".txt" becomes "txt".
            String e = current.getExt().replace(".", "");
            // With 20 per page, page 1 keeps results 1 to 20 and page 2 keeps results 21 to 40,
            // since i counts from 1.
            if (i > (currentPage - 1) * 20 && i <= currentPage * 20) {
                // Within a page, directories are collected separately and placed before files
                // below, so the table order differs from the result order.
                if (!e.equals("<DIR>")) {
                    fileText += getFileSearchHtml(current, e);
                } else {
                    dirText += getFileSearchHtml(current, e);
                }

            }
            i++;
        }
        // Directory rows come before file rows.
        HTMLText = HTMLText + dirText + fileText;

        HTMLText = HTMLText + "</table></body></html>";
        ansEditorPane.setText(HTMLText);

        ansEditorPane.setEditable(false);
        // Scrolls the pane back to the top of the new page.
        ansEditorPane.setCaretPosition(0);
    }

    /**
     * Función encargada de mostrar el contenido del directorio que se está
     * examinando.
     */
    private void showBrowsing() {
        // Renders the entries Master.results holds after dirSearch for currDir, with no paging,
        // plus a parent-directory row below the root.
        String fileText = "",
                dirText = "";
        ansEditorPane.setContentType("text/html");
        String HTMLText = "<html><body><p style='font-size:14.0pt;text-align:right;"
                + "font-family:\"Arial\",\"sans-serif\";color:#091055'><a "
                + "href=\"vol://INIT\">"+Local.welcomePage+"</a></p>"
                + "<span style='font-size:18.0pt;"
                + "font-family:\"Arial\",\"sans-serif\";color:#091055'>"+Local.browsing
                +" <a href=\"file:///" + unitComboBox.getSelectedItem().toString().replace("\\", "") + currDir.replace(" ", "%20") + "\">" + currDir.replace("%20", " ") + "</a> "+Local.in+" '" + unitComboBox.getSelectedItem().toString().replace("\\", "") + "'</span><br><br>";
        HTMLText = HTMLText + "<table border=0 cellpadding=3><tr>";
        HTMLText = HTMLText + "<td style='background:#CDE3FF'></td><td style='background:#CDE3FF'>"
                + "<span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";"
                + "color:#091055'>"+Local.name+"</span></td><td style='background:#CDE3FF'>"
                + "</td><td style='background:#CDE3FF'>"
                + "<span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";"
                + "color:#091055'>"+Local.fileExtension+"</span></td><td width=2000 style='background:#CDE3FF'>";
        // The parent row is shown only below the root, so "/" has no way up.
        if (!currDir.equals("/")) {
            String dirAnterior = "";
            // s is the unit plus currDir with spaces as %20; for unit "C:" and currDir "/docs/" it
            // is "C:/docs/".
            String s = unitComboBox.getSelectedItem().toString().replace("\\", "") + currDir.replace(" ", "%20");
            // The loop looks for the last slash before the final character, skipping the trailing
            // slash of the current directory. dirAnterior is s up to that slash, so "C:/docs/music/"
            // gives "C:/docs/"; if no slash is found above index 0, j stays 0 and it is "/".
            int i = s.length() - 2,
                    j = 0;
            // Busca la última barra antes del final para obtener el directorio padre.
            for (; i > 0; i--) {
                if (s.charAt(i) == '/') {
                    j = i;
                    i = -1;
                }
            }
            dirAnterior = s.substring(0, j) + "/";
            HTMLText = HTMLText + "<tr><td style=\"white-space: nowrap;\"><image src=\"file:///" + Local.homeDir + "/res/sys/" + "parent.png\"></td>";
            HTMLText = HTMLText + "<td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;font-family:\"Arial\",\"sans-serif\"'><a "
                    + "href=\"http://" + dirAnterior + "\">" + Local.parentDir + "</a></span></td>";
            HTMLText = HTMLText + "<td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;font-family:\"Arial\",\"sans-serif\"'>"+Local.dir+"</span></td></tr>";
        }
        Link current = null;
        // Unlike showAnswer, every entry is listed with no page limit.
        Iterator<Link> unitSearcher = Master.results.getList().iterator();
        while (unitSearcher.hasNext()) {
            current = unitSearcher.next();
            String e = current.getExt().replace(".", "");
                // Directories and files are collected apart and directories are written first, as
                // in showAnswer.
                if (!e.equals("<DIR>")) {
                    fileText += getFileBrowseHtml(current, e);
                } else {
                    dirText += getFileBrowseHtml(current, e);
                }
        }
        HTMLText = HTMLText + dirText + fileText;

        HTMLText = HTMLText + "</table></body></html>";
        ansEditorPane.setText(HTMLText);

        ansEditorPane.setEditable(false);
        ansEditorPane.setCaretPosition(0);
    }

    /**
     * Función encargada de actualizar el texto del page Label.
     */
    private void setPageLabelText() {

        // Uses the localized word for pages with current/total, for example "Páginas: 2/3".
        pageLabel.setText(Local.pages+": " + currentPage + "/" + totalPages);
    }

    /**
     * Cambia el título de la ventana.
     * @param title El nuevo título de la ventana.
     */
    public static void setFileTitle(String title) {

        // Works only after main has assigned window.
        window.setTitle(title);
    }

    /**
     * Función encargada de actualizar los textos de los componentes del programa
     * según el idioma.
     */
    private void setLocal() {
        // Refreshes the list of available vol files before relabelling the controls.
        Local.vols = Master.getAvailableVols();
        openButton.setText(Local.openSP);
        indexingButton.setText(Local.indexSP);
        aboutButton.setText(Local.aboutSP);
        unitLabel.setText(Local.currentUnitSP);
        searchButton.setText(Local.search);
        goToLabel.setText(Local.goToPageSP);
        goButton.setText(Local.goSP);
        pageLabel.setText(Local.pages+": 0/0");
        langLabel.setText(Local.langS);
        expButton.setText(Local.browse);
        // With a vol open, clicking explore re-renders the browse view in the new language;
        // otherwise the welcome HTML is shown.
        if (currVol != null) {
            expButton.doClick();
        } else {
            ansEditorPane.setContentType("text/html");
            ansEditorPane.setText(WelcomeHTML.getHtml());

        }
        // Puts the caret at offset 1, not 0, so the document must hold at least one character.
        ansEditorPane.setCaretPosition(1);
    }

    /**
     * Función encargada de abrir un archivo .vol seleccionado.
     * @param currVol Archivo .vol a abrir.
     */
    public void abrirArchivo(File currVol) {
        try {
            // Reads only the first three lines: the first is skipped, the second holds
            // "Volume_Name=..." and the third "Volume_Media=...".
            BufferedReader br = new BufferedReader(new FileReader(currVol));
            String volLine = br.readLine();
            volLine = br.readLine();
            String mediaLine = br.readLine();
            br.close();

            // The two prefixes are stripped and the result becomes the shared result list, built
            // with the media first and the name second.
            Master.results = new Volume(mediaLine.replace("Volume_Media=", ""), volLine.replace("Volume_Name=", ""));

            System.gc();
            // Search and explore become usable only once a vol file is loaded.
            searchButton.setEnabled(true);
            expButton.setEnabled(true);
            // ".vol" is removed and then added back, so "disk1.vol" and "disk1" both give a title
            // ending in "disk1.vol".
            setFileTitle("jDiskIndexer v3.0 - " + currVol.getPath().replace(".vol", "") + ".vol");
            // Browsing a newly opened file always starts at its root.
            currDir = "/";
            System.out.println("Successfully opened file!");
            System.out.println("");
            initBrowsing();
            // Set after initBrowsing, so the first browse of a new file still runs with the
            // previous mode value.
            mode = true;
        } catch (IOException ex) {
            // Read errors are shown with a tag that points to the open action.
            JOptionPane.showMessageDialog(null, Local.ioErrorMessage + "\n [VOL] Open Button",
                    Local.ioErrorTitle, JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        } catch (NullPointerException ne) {
            // A file with fewer than three lines makes a null line throw here; setLocal then
            // re-renders based on whatever currVol now holds.
            setLocal();
        }
    }

    /**
     * Actualiza la configuración local del programa desde config.dat en el
     * directorio de instalación.
     */
    private void loadLocalConfig() {
        // config.dat is resolved against the working directory, and its parent folder becomes the
        // install directory.
        File file = new File("config.dat");
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String line = in.readLine();
            line = in.readLine();
            System.out.println("Attempting to load language file " + line + ".");
            // Worked example: "C:\app\config.dat" becomes "C:/app", and "/opt/app/config.dat"
            // becomes "/opt/app".
            Local.homeDir = file.getAbsoluteFile().getParent().replace("\\", "/");
            // "Espanol.lang" loads nothing; any other name is loaded with ".lang" removed, so
            // "English.lang" loads "English".
            if (!line.equals("Espanol.lang")) {
                Local.loadLanguage(line.replace(".lang", ""));
            }
            line = in.readLine();
            line = in.readLine();
            line = in.readLine();
            System.out.println("Loading vol directory '" + line + "'.");
            // "Default" means the vol folder under the install directory, for example
            // "/opt/app/vol".
            if (line.equals("Default")) {
                Local.volDir = Local.homeDir + "/vol";
            } else {
                File f = new File(line);
                // A configured directory that no longer exists falls back to the default vol
                // folder instead of failing.
                if (f.exists()) {
                    Local.volDir = line;
                } else {
                    System.out.println("Vol directory does not exist, loading default one.");
                    Local.volDir = Local.homeDir + "/vol";
                }
            }
            in.close();
        } catch (IOException ex) {
            // A missing config.dat comes here, since a missing file raises an IOException; a
            // default file is written and used.
            try {
                System.out.println("No config.dat file found, creating new one.");
                // Writes the same five-line layout that the reading branch expects: header,
                // language, blank, header, "Default".
                BufferedWriter out = new BufferedWriter(new FileWriter(file));
                Local.homeDir = file.getAbsoluteFile().getParent().replace("\\", "/");
                out.write("[Language]");
                out.newLine();
                out.write("Espanol.lang");
                out.newLine();
                out.newLine();
                out.write("[VolDir]");
                out.newLine();
                out.write("Default");
                out.flush();
                out.close();
                // The new file leaves the language as it is and sets the default vol folder.
                Local.volDir = Local.homeDir + "/vol";
            } catch (IOException ex1) {
                JOptionPane.showMessageDialog(null, Local.ioErrorMessage + "\n [CFG] UI()",
                        Local.ioErrorTitle, JOptionPane.ERROR_MESSAGE);
            }
        } catch (NullPointerException ne) {
            // A missing line makes readLine return null and the next use throws. homeDir is set
            // before any read line is dereferenced, so the defaults here can build on it.
            System.out.println("File config.dat seems to be corrupted, loading default configuration.");
            Local.volDir = Local.homeDir + "/vol";
            Local.loadLanguage("Espanol");
        }
        // Builds the language list from the file names in the lang folder under the install
        // directory.
        File langDir = new File(Local.homeDir + "/lang/");
        String[] langs = langDir.list();
        if (langs == null) { // no lang directory
            langs = new String[0];
        }
        // Drops ".lang" so the names match what Local.loadLanguage takes, for example
        // "English.lang" to "English".
        for (int i = 0; i < langs.length; i++) {
            langs[i] = langs[i].replace(".lang", "");
        }
        // Slot 0 is a blank entry that loadLang ignores and slot 1 is "Espanol", which has no file
        // in the folder; found files follow, so two files give four entries.
        String[] langs2 = new String[langs.length + 2];
        langs2[0] = " ";
        langs2[1] = "Espanol";
        System.arraycopy(langs, 0, langs2, 2, langs.length);

        langComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(langs2));
        // Relabels the controls in the language just loaded.
        setLocal();
    }

    /**
     * Inicia la búsqueda.
     */
    private void initSearch() {
        // Switches to search mode first, which turns on the page buttons and clears the browsing
        // flag.
        searchCtrlEnabler(true);
        // The query is split at every single whitespace character into terms, which go to Master
        // along with the open file and mode.
        Master.search(queryTextField.getText().split("\\s"), currVol, mode);
        currentPage = 1;
        // totalPages rounds up: 45 results give 45/20 = 2 with remainder 5, so 3 pages; 40 give
        // exactly 2.
        int resLen = Master.resultsSize(),
                pagsRes = resLen % 20;
        totalPages = resLen / 20;
        if (pagsRes != 0) {
            totalPages++;
        }
        setPageLabelText();
        showAnswer();
    }

    /**
     * Habilita los controles de búsqueda según sea verdadero el parámetro.
     * @param enable Habilitar/Deshabilitar controles de búsquedas.
     */
    private void searchCtrlEnabler(boolean enable) {
        // The two flags are always opposite after this call, so at most one view is re-rendered on
        // a unit change.
        searching = enable;
        browsing = !enable;
        ansPrevButton.setEnabled(enable);
        ansNextButton.setEnabled(enable);
        ansStartButton.setEnabled(enable);
        ansEndButton.setEnabled(enable);
        goButton.setEnabled(enable);
    }

    /**
     * Inicia la exploración del directorio especificado.
     */
    private void initBrowsing() {
        // Browsing turns off the page controls, since showBrowsing lists everything at once.
        searchCtrlEnabler(false);
        Master.dirSearch(currDir, currVol);
        // The pane is cleared as plain text first; showBrowsing then sets the HTML type and
        // content.
        ansEditorPane.setContentType("text/plain");
        ansEditorPane.setText("");
        showBrowsing();
    }

    /**
     * Cambia el idioma de la interfaz.
     */
    private void loadLang() {
        // The blank placeholder entry makes no change and writes nothing.
        if (!((String) langComboBox.getSelectedItem()).equals(" ")) {
            Local.loadLanguage((String) langComboBox.getSelectedItem());
            setLocal();
            File file = new File("config.dat");
            try {
                // Overwrites config.dat with the five-line layout loadLocalConfig reads, storing
                // the chosen language.
                BufferedWriter out = new BufferedWriter(new FileWriter(file));
                out.write("[Language]");
                out.newLine();
                out.write(((String) langComboBox.getSelectedItem()) + ".lang");
                out.newLine();
                out.newLine();
                out.write("[VolDir]");
                out.newLine();
                // The default vol folder is saved as "Default" so it follows the install
                // directory; any other path is saved as it is.
                if (Local.volDir.equals(Local.homeDir + "/vol")) {
                    out.write("Default");
                } else {
                    out.write(Local.volDir);
                }
                out.flush();
                out.close();
            } catch (IOException ex1) {
                JOptionPane.showMessageDialog(null, Local.ioErrorMessage + "\n [LANG] Lang ComboBox",
                        Local.ioErrorTitle, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Función encargada de seguir el link de una búsqueda.
     */
    private void followLink(String uri) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException ex) {
        }
        // Every branch, including moves within the index and vol loading, sits inside this check,
        // so without Desktop support a click does nothing.
        if (Desktop.isDesktopSupported()) {
            Desktop desktop = Desktop.getDesktop();
            try {
                if (uri.startsWith("http://")) {
                    currDir = uri.replace("http://", "");
                    currDir = currDir.replace("%20", " ").replaceFirst("^" + java.util.regex.Pattern.quote(unitComboBox.getSelectedItem().toString().replace("\\", "")), "").replace("//", "/") + "/";
                    currDir = currDir.replace("//", "/");
                    // Reloads the directory listing for the new currDir and shows it right away.
                    Master.dirSearch(currDir, currVol);
                    showBrowsing();
                } else if (uri.startsWith("ftp")) {
                    // The ftp prefix is removed and %20 turned back into spaces; the rest is
                    // opened as a local file with the system's default application.
                    File file = new File(uri.replace("%20", " ").replace("ftp:/", ""));
                    desktop.open(file);
                } else if (uri.startsWith("vol")) {
                    //Opens a vol file in the directory
                    String aux = uri.replace("%20", " ").replace("vol://", "") + ".vol";
                    if (aux.equals("INIT.vol")) {
                        // Master is reset and currVol cleared before setLocal, so setLocal takes
                        // its welcome-page branch.
                        Master.reset();
                        currVol = null;
                        expButton.setEnabled(false);
                        setFileTitle("jDiskIndexer v3.0");
                        searching = false;
                        browsing = false;
                        setLocal();
                        mode = false;

                    } else {
                        File vol = new File(aux);
                        currVol = vol;
                        Local.lastDir = currVol.getPath();
                        abrirArchivo(currVol);
                    }
                } else {
                    String aux = "file:///" + unitComboBox.getSelectedItem().toString().replace("\\", "");
                    uri = uri.replace(aux, "").replace("%20", " ");
                    uri = unitComboBox.getSelectedItem().toString().replace("\\", "") + uri;
                    try {
                        desktop.open(new File(uri.replace("%20", " ")));
                    } catch (Exception e) {
                        System.out.println("ERROR: Can't open the selected file/directory in the results.");
                        System.out.println("Please check if you can access the indexed storage device and,");
                        System.out.println("check you have selected the correct unit symbol it have.");
                        System.out.println("Technical Error info for debugging:");
                        e.printStackTrace();
                    }
                }
            } catch (IOException ex) {
                // IOExceptions from the ftp and vol branches end up here as a "file not available"
                // dialog.
                JOptionPane.showMessageDialog(null, Local.fileNotAvailable + "\n" + Local.fileNotAvailable2,
                        Local.ioErrorTitle, JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Selecciona qué función se debe llamar si se están buscando archivos
     * o si se están examinando directorios.
     */
    private void searchBrowseSelect() {
        // Both checks run, but searchCtrlEnabler keeps the flags opposite, so at most one view is
        // redrawn.
        if (searching) {
            showAnswer();
        }
        if (browsing) {
            showBrowsing();
        }
    }

    /**
     * Función encargada de obtener el código HTML de la búsqueda (parcial).
     * @param current Link del resultado que se está examinando.
     * @param e Extensión del archivo de resultado.
     * @return Porción de código HTML del resultado de la búsqueda en curso.
     */
    private String getFileSearchHtml(Link current, String e) {
        // Builds one search-result row: media icon, volume name, type icon, file link and folder
        // link; the media icon is the media value plus ".png" under res/drv.
        String HTMLText = "<tr><td style=\"white-space: nowrap;\"><image src=\"file:///" + Local.homeDir + "/res/drv/"
                + Master.results.getMedia(current.getMedia()) + ".png\"></td>";
        HTMLText += "<td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;font-family:\"Arial\",\"sans-serif\";color:black'>"
                + Master.results.getName(current.getM_name()).replace(" ", "_") + "</span></td>";
        // A type icon is used only if a matching PNG exists, otherwise the generic file.png;
        // directories get directory.png.
        if (!e.equals("<DIR>")) {
            File f = new File(Local.homeDir + "/res/ext/" + e.toLowerCase() + ".png");
            if (f.exists()) {
                HTMLText += "<td style=\"white-space: nowrap;\"><image src=\"file:///" + Local.homeDir + "/res/ext/" + e.toLowerCase() + ".png\"></td>";
            } else {
                HTMLText += "<td style=\"white-space: nowrap;\"><image src=\"file:///" + Local.homeDir + "/res/ext/" + "file.png\"></td>";
            }
        } else {
            HTMLText += "<td style=\"white-space: nowrap;\"><image src=\"file:///" + Local.homeDir + "/res/sys/" + "directory.png\"></td>";
        }
        HTMLText += "<td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;font-family:\"Arial\",\"sans-serif\"'><a "
                + "href=\"file:///" + unitComboBox.getSelectedItem().toString().replace("\\", "") + current.getLink().replace(" ", "%20");
        // "?DIR" marks a directory entry, whose link stops at its path; files get the file name
        // added.
        if (!current.getFile().equals("?DIR")) {
            HTMLText += current.getFile().replace(" ", "%20");
        }
        // Displayed names show spaces as underscores and have "?" removed, so "?DIR" displays as
        // "DIR".
        HTMLText += "\">" + current.getFile().replace(" ", "_").replace("?", "") + "</a></span></td>";
        // The last column links to the containing path on the selected unit.
        HTMLText += "<td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;font-family:\"Arial\",\"sans-serif\"'><a href="
                + "\"file:///" + unitComboBox.getSelectedItem().toString().replace("\\", "") + current.getLink().replace(" ", "%20") + "\">" + unitComboBox.getSelectedItem().toString().replace("\\", "") + current.getLink().replace(" ", "_") + "</a></span></td>";
        return HTMLText;
    }

    /**
     * Función encargada de obtener el código HTML del examinador de archivos.
     * @param current Link del archivo o directorio que se está examinando.
     * @param e Extensión del archivo.
     * @return Porción de código HTML del archivo que se está examinando.
     */
    private String getFileBrowseHtml(Link current, String e) {
        String HTMLText = "";
        // Builds one browse row; dirLink is the stored path with spaces as %20, which is kept as
        // it is at the root.
        String dirLink = current.getLink().replace(" ", "%20");
        // Below the root the path gets its spaces back and currDir is removed; with currDir
        // "/docs/", a path "/docs/music" would give "music".
        if (!currDir.equals("/")) {
            dirLink = dirLink.replace("%20", " ").replace(currDir, "");
        }
        if (!e.equals("<DIR>")) {
            File f = new File(Local.homeDir + "/res/ext/" + e.toLowerCase() + ".png");
            if (f.exists()) {
                HTMLText += "<tr><td style=\"white-space: nowrap;\"><image src=\"file:///" + Local.homeDir + "/res/ext/" + e.toLowerCase() + ".png\"></td>";
            } else {
                HTMLText += "<tr><td style=\"white-space: nowrap;\"><image src=\"file:///" + Local.homeDir + "/res/ext/" + "file.png\"></td>";
            }
            HTMLText += "<td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;font-family:\"Arial\",\"sans-serif\"'><a "
                    + "href=\"file:///" + unitComboBox.getSelectedItem().toString().replace("\\", "") + current.getLink().replace(" ", "%20");
        } else {
            String dirFin = "/" + dirLink;
            dirFin = dirFin.replace("//", "/");
            HTMLText += "<tr><td style=\"white-space: nowrap;\"><image src=\"file:///" + Local.homeDir + "/res/sys/" + "directory.png\"></td>";
            HTMLText += "<td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;font-family:\"Arial\",\"sans-serif\"'><a "
                    + "href=\"http://" + unitComboBox.getSelectedItem().toString().replace("\\", "") + currDir.replace(" ", "%20") + dirFin;
        }
        // For "?DIR" entries the shown name comes from dirLink, because the stored file name is
        // only the marker.
        String fileName = current.getFile();
        if (!fileName.equals("?DIR")) {
            HTMLText += current.getFile().replace(" ", "%20");
        } else {
            fileName = dirLink.replace("%20", " ");
        }
        // Display form: spaces as underscores, "?" removed, and any occurrence of currDir swapped
        // for "/".
        HTMLText += "\">" + fileName.replace(" ", "_").replace("?", "").replace(currDir, "/") + "</a></span></td>";
        String fExt = current.getExt();
        // Directory entries show the localized word for directory in the type column instead of
        // ".<DIR>".
        if (fExt.equals(".<DIR>")) {
            fExt = Local.dir;
        }
        HTMLText += "<td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;font-family:\"Arial\",\"sans-serif\"'>" + fExt + "</span></td>";
        return HTMLText;
    }
}
