/*
 * Runs a full-screen touch remote built on libGDX: it loads its textures and sounds one step per
 * frame while showing a progress screen, then draws 24 pieces at fixed spots in a 960 by 1500
 * logical space. Each frame it maps every touch to logical coordinates, hit-tests the piece
 * regions, lights the touched keys and plays a sound only on the frame a key goes from off to on.
 * Pieces 20 to 23 act as mutually exclusive switches that keep their state, and the lit one picks
 * which family of sound files keys 8 to 16 and 18 play. Every half second it polls the Activity
 * through the request handler, and decodes each reply as digits that set the menu and vibration
 * flags.
 */
package com.evlaren.familyremotecontrol;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;

/**
 * Lifecycle order matters: the constructor only stores the handler and flags, create builds the
 * batch, camera and font, and all other resources appear gradually through doLoadStep, so render
 * must not touch arrays or textures until doingLoading is false.
 */
class Gameclass extends ApplicationAdapter {
/*
	CLASE con el juego en si:
		
		-> maneja los controles, la PANTALLA y toda la estructura esencial del video-juego

           Tamaño del Juego lógico:  (960)(1500)
		*/


	private Texture piecesOFF[];		// Array con todas las teclas apagadas
	private Texture piecesON[];		// Array con todas las teclas encendidas
	private Texture piecesDECO[];	// Sólo las 3 decoraciones
	private float piecesX[];		// Posicion X de cada pieza
	private float piecesY[];		// Posicion Y de cada pieza
	private float regionAx[];		// Posicion de las coord. AX para todas las teclas (zona interactiva)
	private float regionAy[];		// Posicion de las coord. AY para todas las teclas (zona interactiva)
	private float regionBx[];		// Posicion de las coord. BX para todas las teclas (zona interactiva)
	private float regionBy[];		// Posicion de las coord. BY para todas las teclas (zona interactiva)
	private boolean isON[];			// Indica si la tecla dada está ON u OFF
	private boolean isON_now[];		// Indica si la tecla dada está ON u OFF en el cuadro actual
	private boolean isON_AUX[];		// Estado base (todo apagado) con el que se reinicia isON_now en cada cuadro
	private int totalPieces=24;    	// Total de piezas del juego
	private Sound[] sonido;
	private Texture lightTrick;		// Luz tenue
	private int numVar=0;				// Valor recibido de la Activity
	private int totalSounds=46;   	// Total de sonidos usados
	private int totalDeco=3;
	private String textoMenu="";
	private SpriteBatch batch;		// Pincel principal del juego
	private OrthographicCamera camera;
	private Color colorBatch;
	private final float TotalAncho=960;		// Tamaño lógico de la pantalla
	private final float TotalAlto=1500;		// Tamaño lógico de la pantalla
	private boolean vibrationEnabled=true;	// Flag para activar / desactivar vibración
	private boolean mostrarTextoMenu=true;
	private float totalTextoMenu=0;
	/**
	 * True only for the very first render call, which clears the screen and returns without
	 * loading or drawing anything.
	 */
	private boolean justLoaded=true;
	private boolean mostrandoMenu=false;
    private float tAcumulado=0;
	private float tAcumuladoTotal=0;
	/**
	 * Time on the tAcumuladoTotal clock before which a restricted piece may sound again;
	 * playSoundOfPiece pushes it 0.4 s ahead on each restricted sound.
	 */
	private float tRequeridoSigSonido=0;

	private boolean doingLoading=true;
	/**
	 * Index of the next loading stage; doLoadStep runs the stage and then increments it, once per
	 * frame.
	 */
	private int loadStep=0;
	private String titulo="";
	private String loadingText="";
	private String loadPercent="";
	private BitmapFont font1=null;
    private float screenWidth, screenHeight;
    private Color colorTextoBlanco=null,colorTextoGris=null;
	private int intLangID=0;
	private IActivityRequestHandler myRequestHandler;

	Gameclass (IActivityRequestHandler handler, int initialStatus, int pintLangID) {
		myRequestHandler = handler;
		intLangID=pintLangID; 
		syncWithMain(initialStatus);
		
	}

	private void initFonts () {


		colorTextoBlanco=new Color(Color.WHITE);
		colorTextoGris=new Color(Color.DARK_GRAY);

		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/comicbd.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 48;
		parameter.color=new Color(Color.WHITE);
		font1 = generator.generateFont(parameter);
		font1.setColor(colorTextoBlanco);
		generator.dispose();

	}

	/**
	 * Decodes a status number digit by digit: units go to numVar, tens set mostrandoMenu (only
	 * when exactly 1), hundreds set vibrationEnabled (only when exactly 1). For example 110 gives
	 * numVar 0, menu shown and vibration on, while 105 gives numVar 5, menu hidden and vibration
	 * on.
	 */
	private void syncWithMain(int response) {



        // Replies of 100 or less are ignored entirely, so all flags keep their previous values.
        if (response > 100) {

            int num1=response % 10;
            int num2=(response / 10) % 10;
            int num3=(response / 100) % 10;


            if (num1!=this.numVar){
                numVar=num1;
            }


            if (num2==1) {
                this.mostrandoMenu = true;
            }
            else{
                this.mostrandoMenu = false;
            }

            if (num3==1) {
                this.vibrationEnabled = true;
            }
            else{
                this.vibrationEnabled = false;
            }


        }

    }

    /**
     * Runs one loading stage and refreshes the percentage text. Stage 0 does nothing, stage 1
     * allocates every array, 2 to 47 load sounds 0 to 45, 48 loads the light texture, 49 to 72
     * load pieces 0 to 23, 73 sets positions, 74 sets touch regions, 75 to 78 handle decorations
     * and 79 ends loading.
     */
    private void doLoadStep(){


        switch (loadStep){

            case 0: break;
            // Must run before any later stage, because every initSonido and initPiece call writes
            // into these arrays.
            case 1:
                // Texturas
                piecesOFF = new Texture[totalPieces];
                piecesON = new Texture[totalPieces];
                isON = new boolean[totalPieces];
                isON_AUX = new boolean[totalPieces];
                isON_now = new boolean[totalPieces];
                piecesX = new float[totalPieces];
                piecesY = new float[totalPieces];
                regionAx = new float[totalPieces];
                regionAy = new float[totalPieces];
                regionBx = new float[totalPieces];
                regionBy = new float[totalPieces];
                // Sonidos
                sonido = new Sound[totalSounds];
                break;

            case 2:

            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:

            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:

            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
                // Step 2 maps to sound 0 and step 47 maps to sound 45, covering all 46 entries of
                // sonido.
                this.initSonido(loadStep-2);
                break;
            case 48:
                lightTrick = new Texture(Gdx.files.internal("images/light.png"));
                break;
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
                // Step 49 maps to piece 0 and step 72 to piece 23.
                this.initPiece(loadStep-49);
                break;

            case 73:

                // Posiciones de cada una de las piezas
                piecesX[0]=310;
                piecesY[0]=1433;
                piecesX[1]=109;
                piecesY[1]=1300;
                piecesX[2]=710;
                piecesY[2]=1261;
                piecesX[3]=326;
                piecesY[3]=1259;
                piecesX[4]=324;
                piecesY[4]=875;

                piecesX[5]=164;
                piecesY[5]=1000;
                piecesX[6]=600;
                piecesY[6]=1000;
                piecesX[7]=354;
                piecesY[7]=1047;

                piecesX[8]=112;
                piecesY[8]=676;
                piecesX[9]=352;
                piecesY[9]=676;
                piecesX[10]=606;
                piecesY[10]=676;

                piecesX[11]=112;
                piecesY[11]=535;
                piecesX[12]=352;
                piecesY[12]=535;
                piecesX[13]=606;
                piecesY[13]=535;

                piecesX[14]=112;
                piecesY[14]=400;
                piecesX[15]=352;
                piecesY[15]=400;
                piecesX[16]=606;
                piecesY[16]=400;

                piecesX[17]=112;
                piecesY[17]=269;
                piecesX[18]=352;
                piecesY[18]=269;
                piecesX[19]=606;
                piecesY[19]=269;

                piecesX[20]=96;
                piecesY[20]=57;

                piecesX[21]=292;
                piecesY[21]=37;

                piecesX[22]=488;
                piecesY[22]=37;

                piecesX[23]=682;
                piecesY[23]=57;



                break;

            case 74:
                this.initPieces2();         // Inicializamos las regiones
                break;

            case 75:
                piecesDECO = new Texture[totalDeco];
                break;

            case 76:
            case 77:
            case 78:
                this.initDeco(loadStep-76);
                break;
            // Last stage: switch 23 starts lit, so at first the key sounds fall through to the
            // final else branch in playSoundOfPiece.
            case 79:
                this.isON[23]=true;     // Enciendo el switch 23 por defecto
                doingLoading=false;
                break;

            default:
                doingLoading=false;
                break;
        }

        int totalLoadSteps=79;
        // Rounded share of the 79 stages; at step 40 this gives round(50.63) = 51, shown as "51
        // %".
        loadPercent=String.valueOf(Math.round(loadStep*100.0f/totalLoadSteps))+" %";

        // Incremented after the percentage, so the text shows the stage that just ran.
        loadStep++;
    }


	/**
	 * Loads the sound for one slot: slots 0 to 5 are named files, and slots 6 and up are split
	 * into blocks of ten, each block reusing the index offset within it as the file number.
	 */
	private void initSonido(int idSonido) {

        switch (idSonido){

            case 0:
                sonido[idSonido] = Gdx.audio.newSound(Gdx.files.internal("sounds/avtv.ogg"));
                break;
            case 1:
                sonido[idSonido] = Gdx.audio.newSound(Gdx.files.internal("sounds/light.ogg"));
                break;
            case 2:
                sonido[idSonido] = Gdx.audio.newSound(Gdx.files.internal("sounds/power.ogg"));
                break;
            case 3:
                sonido[idSonido] = Gdx.audio.newSound(Gdx.files.internal("sounds/pad.ogg"));
                break;
            case 4:
                sonido[idSonido] = Gdx.audio.newSound(Gdx.files.internal("sounds/ok.ogg"));
                break;
            case 5:
                sonido[idSonido] = Gdx.audio.newSound(Gdx.files.internal("sounds/switch.ogg"));
                break;

            default:
                // For example slot 19 falls in the 16 to 25 block and loads en3.ogg, and slot 45
                // loads mu9.ogg.
                if (idSonido<16){
                    sonido[idSonido] = Gdx.audio.newSound(Gdx.files.internal("sounds/es"+(idSonido-6)+".ogg"));
                }
                else if (idSonido<26){
                    sonido[idSonido] = Gdx.audio.newSound(Gdx.files.internal("sounds/en"+(idSonido-16)+".ogg"));
                }
                else if (idSonido<36){
                    sonido[idSonido] = Gdx.audio.newSound(Gdx.files.internal("sounds/fr"+(idSonido-26)+".ogg"));
                }
                else {
                    sonido[idSonido] = Gdx.audio.newSound(Gdx.files.internal("sounds/mu"+(idSonido-36)+".ogg"));
                }

                break;
        }



	}

	/**
	 * Builds the touch rectangles in logical coordinates, each grown by fixc on every side; for
	 * piece 1 that gives x 88 to 261 and y 1282 to 1466.
	 */
	private void initPieces2() {


		// Every region starts at -100 on both corners; the test in render needs x > Ax and x <=
		// Bx, so such a region can never match, which keeps piece 0 from being touched.
		for (int iPR=0;iPR<totalPieces;iPR++){
			regionAx[iPR]=-100;
			regionAy[iPR]=-100;
			regionBx[iPR]=-100;
			regionBy[iPR]=-100;
		}

		float fixc = 25;        // Margen extra para que las zonas táctiles sean más fáciles de pulsar

		// Zonas del sensor:
		regionAx[1]=113-fixc;
		regionAy[1]=1307-fixc;
		regionBx[1]=236+fixc;
		regionBy[1]=1441+fixc;

		regionAx[2]=734-fixc;
		regionAy[2]=1287-fixc;
		regionBx[2]=866+fixc;
		regionBy[2]=1441+fixc;

		regionAx[3]=352-fixc;
		regionAy[3]=1288-fixc;
		regionBx[3]=557+fixc;
		regionBy[3]=1403+fixc;

		regionAx[4]=350-fixc;
		regionAy[4]=882-fixc;
		regionBx[4]=555+fixc;
		regionBy[4]=1002+fixc;


		regionAx[5]=202-fixc;
		regionAy[5]=1033-fixc;
		regionBx[5]=294+fixc;
		regionBy[5]=1238+fixc;

		regionAx[6]=622-fixc;
		regionAy[6]=1028-fixc;
		regionBx[6]=720+fixc;
		regionBy[6]=1239+fixc;

		regionAx[7]=392-fixc;
		regionAy[7]=1089-fixc;
		regionBx[7]=522+fixc;
		regionBy[7]=1212+fixc;


		regionAx[8]=139-fixc;
		regionAy[8]=694-fixc;
		regionBx[8]=304+fixc;
		regionBy[8]=780+fixc;

		regionAx[9]=376-fixc;
		regionAy[9]=694-fixc;
		regionBx[9]=541+fixc;
		regionBy[9]=780+fixc;

		regionAx[10]=635-fixc;
		regionAy[10]=694-fixc;
		regionBx[10]=797+fixc;
		regionBy[10]=780+fixc;


		regionAx[11]=139-fixc;
		regionAy[11]=550-fixc;
		regionBx[11]=304+fixc;
		regionBy[11]=637+fixc;

		regionAx[12]=376-fixc;
		regionAy[12]=550-fixc;
		regionBx[12]=541+fixc;
		regionBy[12]=637+fixc;

		regionAx[13]=635-fixc;
		regionAy[13]=550-fixc;
		regionBx[13]=797+fixc;
		regionBy[13]=637+fixc;


		regionAx[14]=139-fixc;
		regionAy[14]=418-fixc;
		regionBx[14]=304+fixc;
		regionBy[14]=500+fixc;

		regionAx[15]=376-fixc;
		regionAy[15]=418-fixc;
		regionBx[15]=541+fixc;
		regionBy[15]=500+fixc;

		regionAx[16]=635-fixc;
		regionAy[16]=418-fixc;
		regionBx[16]=797+fixc;
		regionBy[16]=500+fixc;


		regionAx[17]=139-fixc;
		regionAy[17]=286-fixc;
		regionBx[17]=304+fixc;
		regionBy[17]=376+fixc;

		regionAx[18]=376-fixc;
		regionAy[18]=286-fixc;
		regionBx[18]=541+fixc;
		regionBy[18]=376+fixc;

		regionAx[19]=635-fixc;
		regionAy[19]=286-fixc;
		regionBx[19]=797+fixc;
		regionBy[19]=376+fixc;


		regionAx[20]=123-fixc;
		regionAy[20]=78-fixc;
		regionBx[20]=258+fixc;
		regionBy[20]=190+fixc;


		regionAx[21]=315-fixc;
		regionAy[21]=63-fixc;
		regionBx[21]=452+fixc;
		regionBy[21]=169+fixc;

		regionAx[22]=508-fixc;
		regionAy[22]=63-fixc;
		regionBx[22]=652+fixc;
		regionBy[22]=166+fixc;


		regionAx[23]=705-fixc;
		regionAy[23]=86-fixc;
		regionBx[23]=842+fixc;
		regionBy[23]=195+fixc;


	}

	/**
	 * Loads the off image aN.png and the on image bN.png for one piece and clears its three state
	 * flags; isON_AUX staying all false is what makes it work as the per-frame reset template.
	 */
	private void initPiece(int iPiece) {
		piecesOFF[iPiece] = new Texture(Gdx.files.internal("images/a" + iPiece + ".png"));
		piecesON[iPiece] = new Texture(Gdx.files.internal("images/b"+iPiece+".png"));
		isON[iPiece]=false;   // Todo apagado inicialmente...
		isON_AUX[iPiece]=false;   // Todo apagado inicialmente...
		isON_now[iPiece]=false;   // Todo apagado inicialmente...
	}

	private void initDeco(int iPiece) {
		piecesDECO[iPiece] = new Texture(Gdx.files.internal("images/d" + iPiece + ".png"));
	}



	/**
	 * Runs before the first render, so the batch, camera, font and texts exist by the time the
	 * loading screen draws them.
	 */
	@Override
	public void create () {
		batch = new SpriteBatch();
		colorBatch=new Color(batch.getColor());
		camera = new OrthographicCamera();
		// y points up with (0,0) at bottom left, which is why render flips the touch y coordinate.
		camera.setToOrtho(false, TotalAncho, TotalAlto);

        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

		initFonts();

		// Any language id other than 3 gets the English texts.
		if (intLangID==3){			// Spain / Spanish
            titulo = "Mando Remoto Familiar";
			loadingText = "Cargando ";
            textoMenu = "Pulsa Atrás x2 para el menú";
		}
		else {		// Default (ENGLISH)

            titulo = "Family Remote Control";
            loadingText = "Loading ";
            textoMenu = "Press Back x2 for the menu";
		}


        // Sends MOSTRAR_BANNER to the Activity. The return value is not used.
        myRequestHandler.mensajeParaActivity(IActivityRequestHandler.MOSTRAR_BANNER);          // Aviso a la Activity (mensaje 124)

	}



	/**
	 * Picks the sound slot for a piece and plays it; pieces with no case, such as 0, leave res at
	 * -1 and stay silent.
	 */
	private void playSoundOfPiece(int pieceID) {
		int res=-1;
        boolean restrictedPiece=false;

		switch (pieceID){   // Sonido que corresponde a cada tecla

			case 1: res = 1; break;    //light.ogg
			case 2: res = 2; restrictedPiece=true; break;    //power.ogg

			case 3: res = 3; break;   //pad.ogg
			case 4: res = 3; break;
			case 5: res = 3; break;
			case 6: res = 3; break;

			case 7:  res = 4; break;  //ok.ogg

			// Plays the first file of the block chosen by the lit switch: slot 6, 16, 26 or 36, in
			// the order 20, 21, 22, then anything else.
			case 18:
                restrictedPiece = true;

					if (isON[20]){
						res=6; 				// es0.ogg
					}
					else if (isON[21]){
						res=16; 			// en0.ogg
					}
					else if (isON[22]){
						res=26; 			// fr0.ogg
					}
					else {
						res=36;             // mu0.ogg
					}

				break;


			case 17: res = 0; break;
			case 19: res = 0; break;	// avtv.ogg

			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			// Keys 8 to 16 map to positions 1 to 9 inside the block chosen by the lit switch.
			case 16: {
                restrictedPiece=true;

					if (isON[20]){
						// For example key 10 gives slot 9 (es3.ogg); with switch 21 lit instead it
						// gives 19 (en3.ogg).
						res=(pieceID-8+7);
					}
					else if (isON[21]){
						res=(pieceID-8+7+10);
					}
					else if (isON[22]){
						res=(pieceID-8+7+20);
					}
					else {
						res=(pieceID-8+7+30);
					}


				break;
			}

			case 20:        // switch
			case 21:
			case 22:
			case 23:
				res = 5; break;


		}

        // Restricted pieces share one cooldown: a second one touched within 0.4 s of the last
        // stays silent, while unrestricted pieces always sound.
        if (restrictedPiece){
            if (tAcumuladoTotal<tRequeridoSigSonido) {
                res=-1;
            }
            else {
                // Only a sound that really plays restarts the cooldown, so blocked touches do not
                // extend it.
                tRequeridoSigSonido = tAcumuladoTotal + 0.4f;
            }
        }

		if (res>=0) {
			this.sonido[res].play();
		}


	}

	@Override
	public void render () {

        float delta1 = Gdx.graphics.getDeltaTime()*1;
        float delta2 = Gdx.graphics.getDeltaTime()*1;
        boolean switchPosible;
        boolean sonidoPosible;

        if (doingLoading){
            Gdx.gl.glClearColor(0, 0, 0, 1);        // Color de LOADING (app deshabilitada)
        }
        else {
            Gdx.gl.glClearColor(0.35686275f, 0.35686275f, 0.35686275f, 1);     // Color de FONDO, gris
        }


		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();



        // The first frame returns after clearing, so loading starts on the second frame.
        if (justLoaded){
            justLoaded=false;

            return;
        }
        else if (doingLoading) {
            doLoadStep();           // Un paso de carga por cuadro

            batch.setProjectionMatrix(camera.combined);
            batch.begin();

            batch.setColor(colorBatch);

		    font1.setColor(colorTextoGris);
		    // Each text is drawn twice, first in gray 2 units left and down as a shadow, then in
		    // white on top.
		    font1.draw(batch, titulo, -2.0f, 1423.0f, TotalAncho, Align.center, true);
		    font1.setColor(colorTextoBlanco);
            font1.draw(batch, titulo, 0, 1425.0f, TotalAncho, Align.center, true);

		    font1.setColor(colorTextoBlanco);

		    font1.setColor(colorTextoGris);
		    font1.draw(batch, loadingText+loadPercent+" ...", -2.0f, 1273.0f, TotalAncho, Align.center, true);
		    font1.setColor(colorTextoBlanco);
		    font1.draw(batch, loadingText+loadPercent+" ...", 0.0f, 1275.0f, TotalAncho, Align.center, true);

		    font1.setColor(colorTextoBlanco);


		    font1.setColor(colorTextoGris);
		    font1.draw(batch, textoMenu, -2.0f, TotalAlto*0.1f-2.0f, TotalAncho, Align.center, true);
		    font1.setColor(colorTextoBlanco);
		    font1.draw(batch, textoMenu, 0.0f, TotalAlto*0.1f, TotalAncho, Align.center, true);
		    font1.setColor(colorTextoBlanco);

            batch.end();

            return;
        }

        // Both clocks only start after loading ends; tAcumulado is the polling timer and
        // tAcumuladoTotal drives the sound cooldown.
        tAcumulado+=delta1;
		tAcumuladoTotal+=delta2;

        // Polls the Activity with CHECK about twice a second and decodes the reply as a status
        // number.
        if (tAcumulado>0.5){      // Cada 0,5 seg. sincronizamos el estado con la Activity

            tAcumulado=0;
            // The reply may change mostrandoMenu, which decides below whether touches are read at
            // all this frame.
            syncWithMain(myRequestHandler.mensajeParaActivity(IActivityRequestHandler.CHECK));
        }


        System.arraycopy(isON_AUX, 0, isON_now, 0, totalPieces);        // OJO, este array SE ACTUALIZA en cada frame

        // Only one sound per frame, no matter how many pointers land on keys.
        sonidoPosible=true;         // Flag para NO repetir el efecto de sonido en un mismo frame

        switchPosible=true;         // Flag para seleccionar un solo switch en un mismo frame
        int selSwitch=-1;
        int totalSwitches=totalPieces-20;
		int iPieceP;

        // While the Activity reports the menu as shown, no touch is read, so all keys go dark this
        // frame and switches keep their state.
        if (!mostrandoMenu) {
            // CONTROLES... (ordenador y Android)
            for (int iPointer = 0;
                 iPointer < 20; iPointer++) {        // Hasta 20 punteros (multitouch)
                if (Gdx.input.isTouched(iPointer)) {
                    float inputX = (Gdx.input.getX(iPointer) * TotalAncho) / screenWidth;        // Escalado a coordenadas lógicas
                    // Screen y grows downward, so it is scaled and flipped; on a 1080 by 1920
                    // screen a touch at (540, 960) becomes (480, 750).
                    float inputY = TotalAlto - (Gdx.input.getY(iPointer) * TotalAlto) / screenHeight;

                    // Starts at 1 because piece 0 is never touchable; it only lights as a side
                    // effect of other keys.
                    for (iPieceP = 1; iPieceP < totalPieces; iPieceP++) { // Comprobar qué teclas se están pulsando
                        if (inputX > regionAx[iPieceP] && inputX <= regionBx[iPieceP] &&
                                inputY > regionAy[iPieceP] && inputY <= regionBy[iPieceP]) {
                            // isON still holds last frame's state for keys, so a key held across
                            // frames is already on and repeats neither sound nor vibration.
                            if (isON[iPieceP] == false) {                 // Si esta tecla específica no está encendida...

                                // Switches are excluded here; their sound is handled after the
                                // loop, once a single switch has been chosen.
                                if (sonidoPosible && iPieceP < 20) {          // Y además, se puede hacer ruido


                                    this.playSoundOfPiece(iPieceP);
                                    sonidoPosible = false;          // Ya no se permite (candado activado)

                                    if (vibrationEnabled) {
                                        Gdx.input.vibrate(100);
                                    }

                                    // Comunico a Android la pulsación de las teclas 5 y 6
                                    if (iPieceP == 5) {
                                        this.syncWithMain(myRequestHandler.mensajeParaActivity(IActivityRequestHandler.VOLDOWN));
                                    }
                                    if (iPieceP == 6) {
                                        this.syncWithMain(myRequestHandler.mensajeParaActivity(IActivityRequestHandler.VOLUP));
                                    }


                                }
                            }

                            // If several pointers touch switches, the first match in pointer and
                            // piece order wins this frame.
                            if (iPieceP >= 20) {          // 20, 21, 22, 23 (switches... EXCLUSIVOS ENTRE SÍ)

                                if (switchPosible == true) {
                                    switchPosible = false;
                                    selSwitch = iPieceP;
                                }

                            } else {
                                // Setting isON as well makes a second pointer on the same key this
                                // frame skip the sound.
                                isON_now[iPieceP] = true;     // Actualizo el ESTADO DE LA TECLA... en SIGUIEN FRAME
                                isON[iPieceP] = true;

                                // Piece 0 lights whenever any key 1 to 19 is held.
                                isON_now[0] = true;
                            }
                        }
                    }
                }
            }
        }

        if (selSwitch>-1){
            // Viene uno de los switches del 20 al 23... y se actualiza el resto antes de dibujar
            if (sonidoPosible && isON[selSwitch] == false){
                this.playSoundOfPiece(selSwitch);

                if (vibrationEnabled) {
                    Gdx.input.vibrate(100);
                }
            }


            // totalSwitches is 4, so this clears pieces 20 to 23 before lighting the chosen one,
            // keeping exactly one switch on.
            for (iPieceP=totalPieces-totalSwitches;iPieceP<totalPieces;iPieceP++){      // Actualizo el estado de TODOS LOS SWITCHES...
                isON_now[iPieceP] = false;     // Actualizo el ESTADO DE LA TECLA... en SIGUIEN FRAME
                isON[iPieceP] = false;     // Actualizo el ESTADO DE LA TECLA... YA!
            }

            isON_now[selSwitch] = true;     // Actualizo el ESTADO DE LA TECLA... en SIGUIEN FRAME
            isON[selSwitch] = true;

        }

        // Only keys 0 to 19 take this frame's touch state, so a key stays lit only while held,
        // while switches 20 to 23 keep their state from one frame to the next.
        System.arraycopy(isON_now, 0, isON, 0, 20);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();

        batch.setColor(colorBatch);
		// Decorations go first so the pieces draw over them.
		batch.draw(piecesDECO[0],0,0);    	// decoraciones
        batch.draw(piecesDECO[1],TotalAncho-63,0);
        batch.draw(piecesDECO[2],682,835);


		// Every piece, keys and switches alike, draws its on or off image at its fixed position.
		for (int iPiece=0;iPiece<totalPieces;iPiece++){
			//bucle de apagado y encendido para las piezas 0-23
			if (this.isON[iPiece]) {
                batch.draw(piecesON[iPiece],piecesX[iPiece],piecesY[iPiece]);
			}else{
                batch.draw(piecesOFF[iPiece],piecesX[iPiece],piecesY[iPiece]);
			}
		}


        // The menu hint stays for 5 seconds after loading; once mostrarTextoMenu is false it never
        // shows again.
        if (mostrarTextoMenu) {
            totalTextoMenu += delta1;

			float segundosTextoMenu=5.0f;

			if (totalTextoMenu>segundosTextoMenu){
				mostrarTextoMenu=false;
			}
			else {
				float inicioFadeoutTextoMenu=0.5f*segundosTextoMenu;
				float transpMenu;

				if (totalTextoMenu<inicioFadeoutTextoMenu) {
					transpMenu = 1.0f;
				}
				else{
					// Full opacity for the first 2.5 s, then a linear fade; at 3.75 s this gives 1
					// - 1.25/2.5 = 0.5.
					transpMenu = 1.0f-((totalTextoMenu-inicioFadeoutTextoMenu) /(segundosTextoMenu-inicioFadeoutTextoMenu));
				}

				// The font colors are copies made in initFonts, so changing their alpha leaves the
				// shared Color constants untouched.
				colorTextoGris.a = transpMenu;
				colorTextoBlanco.a = transpMenu;

			    font1.setColor(colorTextoGris);
			    font1.draw(batch, textoMenu, -2.0f, TotalAlto*0.1f-2.0f, TotalAncho, Align.center, true);
			    font1.setColor(colorTextoBlanco);
				font1.draw(batch, textoMenu, 0.0f, TotalAlto*0.1f, TotalAncho, Align.center, true);
				font1.setColor(colorTextoBlanco);

			}
		}

        // While piece 1 is held, the light image covers the whole logical screen at half alpha,
        // drawn last so it sits over everything.
        if (isON[1]) {
            // The tint stays on the batch until the next frame, where setColor(colorBatch)
            // restores it before drawing.
            batch.setColor(colorBatch.r,colorBatch.g,colorBatch.b,0.5f);
            batch.draw(lightTrick,0,0,TotalAncho,TotalAlto);
		}


		batch.end();

	}
	
	@Override
	public void dispose () {


        // Closing while loading finds some arrays, textures and sounds not made yet.
        for (int iPiece=0;piecesOFF!=null && iPiece<totalPieces;iPiece++){
			if (piecesOFF[iPiece]!=null) piecesOFF[iPiece].dispose();
			if (piecesON[iPiece]!=null) piecesON[iPiece].dispose();
		}

        for (int iPiece=0;piecesDECO!=null && iPiece<totalDeco;iPiece++){
            if (piecesDECO[iPiece]!=null) piecesDECO[iPiece].dispose();
        }

		for (int iSound=0;sonido!=null && iSound<totalSounds;iSound++){
			if (sonido[iSound]!=null) sonido[iSound].dispose();
		}

		if (lightTrick!=null) lightTrick.dispose();

		// font1 and batch are built in create, so unlike the loaded resources they are disposed
		// without a null check.
		font1.dispose();

		batch.dispose();

	}
}
